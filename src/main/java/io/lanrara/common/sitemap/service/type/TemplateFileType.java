/*
 * Defines the HTML, JS and CSS template file kinds as constants of an EnumType subclass, ordered
 * 10, 20 and 30.
 */
package io.lanrara.common.sitemap.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Template file type
 */
public class TemplateFileType extends EnumType<TemplateFileType> {
    public final static TemplateFileType HTML = new TemplateFileType(10, "HTML", "HTML");
    public final static TemplateFileType JS = new TemplateFileType(20, "JS", "JS");
    public final static TemplateFileType CSS = new TemplateFileType(30, "CSS", "CSS");

    public TemplateFileType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    /**
     * Looks a kind up by its type string through the inherited getInstance, keyed on this class.
     */
    public static <T> T getInstance(final String type) {
        return getInstance(TemplateFileType.class, type);
    }
}

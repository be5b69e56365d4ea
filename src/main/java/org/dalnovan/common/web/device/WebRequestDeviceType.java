/*
 * Four request device categories as EnumType constants, ordered 1 to 4, each with an upper-case
 * type key and a display name; every constructor hands its arguments unchanged to EnumType.
 */
package org.dalnovan.common.web.device;

import io.lanrara.common.enumeration.EnumType;

public class WebRequestDeviceType extends EnumType<WebRequestDeviceType> {

    public static final WebRequestDeviceType MOBILE = new WebRequestDeviceType(1, "MOBILE", "Mobile");

    public static final WebRequestDeviceType PC = new WebRequestDeviceType(2, "PC", "PC");

    public static final WebRequestDeviceType TABLET = new WebRequestDeviceType(3, "TABLET", "Tablet");

    public static final WebRequestDeviceType UNKNOWN = new WebRequestDeviceType(4, "UNKNOWN", "Unknown");

    /**
     * Used when a description and a message key are also given; the constants above use the
     * three-argument form.
     */
    public WebRequestDeviceType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public WebRequestDeviceType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public WebRequestDeviceType(String type, String friendlyType) {
        super(type, friendlyType);
    }

}

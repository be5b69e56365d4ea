/*
 * Extensible enumeration of the value kinds a theme field can have, each tied to a
 * SupportedFieldType that decides how the field is edited. The constructor used decides the kind.
 * Passing a SupportedFieldType maps a field directly to it, as STRING through ASSET_LOOKUP do.
 * Passing a class name makes the field a lookup: its field type becomes ADDITIONAL_FOREIGN_KEY,
 * and the name of the entity class to choose from is stored. Orders rise in steps of 100, from 100
 * to 1100.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

import org.dalnovan.common.presentation.client.SupportedFieldType;

public class ThemeFieldType extends EnumType<ThemeFieldType> {

    /**
     * Direct types: each maps to the SupportedFieldType of the same name and leaves implClassName
     * null.
     */
    public static final ThemeFieldType STRING = new ThemeFieldType(100, "STRING","String","문자열", "global.type.theme.field.type.string", SupportedFieldType.STRING);
    public static final ThemeFieldType INTEGER = new ThemeFieldType(200, "INTEGER","Integer","숫자", "global.type.theme.field.type.integer", SupportedFieldType.INTEGER);
    public static final ThemeFieldType BOOLEAN = new ThemeFieldType(300, "BOOLEAN","Boolean","예/아니오", "global.type.theme.field.type.boolean", SupportedFieldType.BOOLEAN);
    public static final ThemeFieldType COLOR = new ThemeFieldType(400, "COLOR","Color","색상", "global.type.theme.field.type.color", SupportedFieldType.COLOR);
    public static final ThemeFieldType DATE = new ThemeFieldType(500, "DATE","Date","날짜", "global.type.theme.field.type.date", SupportedFieldType.DATE);
    public static final ThemeFieldType ASSET_LOOKUP = new ThemeFieldType(600, "ASSET_LOOKUP","Asset Lookup","이미지 업로드", "global.type.theme.field.type.asset.lookup", SupportedFieldType.ASSET_LOOKUP);

    /**
     * Lookup types: each names, as a string, the implementation class whose records the field
     * refers to.
     */
    public static final ThemeFieldType MENU_LOOKUP = new ThemeFieldType(700, "MENU_LOOKUP","Menu Lookup","메뉴 선택", "global.type.theme.field.type.menu.lookup", "org.dalnovan.menu.domain.MenuImpl");
    public static final ThemeFieldType PRODUCT_LOOKUP = new ThemeFieldType(800, "PRODUCT_LOOKUP","Product Lookup","상품 선택", "global.type.theme.field.type.product.lookup", "org.dalnovan.core.catalog.domain.ProductImpl");
    public static final ThemeFieldType PRODUCT_SEGMENT_LOOKUP = new ThemeFieldType(900, "PRODUCT_SEGMENT_LOOKUP","Product Segment Lookup","상품 그룹 선택", "global.type.theme.field.type.product.segemnt.lookup", "io.lanrara.core.catalog.domain.ProductSegmentImpl");
    public static final ThemeFieldType CATEGORY_LOOKUP = new ThemeFieldType(1000, "CATEGORY_LOOKUP","Category Lookup","카테고리 선택", "global.type.theme.field.type.category.lookup", "org.dalnovan.core.catalog.domain.CategoryImpl");
    public static final ThemeFieldType CODE_SNIPPET_LOOKUP = new ThemeFieldType(1100, "CODE_SNIPPET_LOOKUP","Code Snippet Lookup","코드 스니펫 선택", "global.type.theme.field.type.code.snippet.lookup", "io.lanrara.cms.snippet.domain.CodeSnippetImpl");

    /**
     * Fixed at construction; for lookup types it is always ADDITIONAL_FOREIGN_KEY.
     */
    protected final SupportedFieldType fieldType;
    /**
     * Set only by the lookup constructor and otherwise left null.
     */
    protected String implClassName;

    public ThemeFieldType(int order, String type, String friendlyType, String description, String messageKey, SupportedFieldType fieldType) {
        super(order, type, friendlyType, description, messageKey);
        this.fieldType = fieldType;
    }

    public ThemeFieldType(int order, String type, String friendlyType, String description, String messageKey, String implClassName) {
        super(order, type, friendlyType, description, messageKey);
        // The field type is forced here rather than passed in, so every class-name type is a
        // foreign-key lookup.
        this.fieldType = SupportedFieldType.ADDITIONAL_FOREIGN_KEY;
        this.implClassName = implClassName;
    }

    public SupportedFieldType getFieldType() {
        return fieldType;
    }

    /**
     * Returns null for direct types, so callers should check getFieldType before relying on it.
     */
    public String getImplClassName() {
        return implClassName;
    }
}

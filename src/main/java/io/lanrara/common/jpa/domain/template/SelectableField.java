/*
 * Converts between a comma-separated column value and a list of enumeration instances. Each key is
 * resolved through EnumType's registry for the given class.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.enumeration.EnumType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * An entity that stores a list of enumeration types as one comma separated column of their keys.
 */
public interface SelectableField {

    default List<? extends EnumType> getSelectableFieldValues(Class<? extends EnumType> type, String values) {
        List<EnumType> list = new ArrayList<>();
        // A null value gives an empty list, and keys are trimmed. Empty tokens are dropped, and so
        // are keys not registered for the type: "A,,X" with only A registered gives [A].
        for (String key : StringUtils.split(StringUtils.defaultString(values), ',')) {
            EnumType value = EnumType.getInstance(type, key.trim());
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    default String setSelectableFieldValues(List<? extends EnumType> values) {
        // Null stays null, while an empty list gives the empty string.
        if (values == null) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        for (EnumType value : values) {
            keys.add(value.getType());
        }
        return String.join(",", keys);
    }

}

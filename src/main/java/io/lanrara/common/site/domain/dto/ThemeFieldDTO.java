/*
 * Describes one configurable theme field: its name, label, field type, display order, length
 * limits and required flag. Lombok supplies accessors, a builder and copy-with methods.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import lombok.experimental.Wither;

import org.dalnovan.common.presentation.client.SupportedFieldType;

@Getter @Setter @SuperBuilder @AllArgsConstructor @Wither
public class ThemeFieldDTO implements Serializable {

    private String name;
    private String friendlyName;
    private SupportedFieldType fieldType;
    private Integer fieldOrder;
    private Integer minLength;
    private Integer maxLength;
    /**
     * A primitive, so a field is optional unless the flag is set.
     */
    private boolean required;

}

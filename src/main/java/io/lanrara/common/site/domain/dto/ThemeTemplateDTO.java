package io.lanrara.common.site.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A template to add to or update in a theme; templateFileType is a TemplateFileType key.
 */
@Getter @Setter @NoArgsConstructor @AllArgsConstructor
public class ThemeTemplateDTO implements Serializable {

    private String name;
    private String templatePath;
    private String templateFileType;
    private String sourceCode;
}

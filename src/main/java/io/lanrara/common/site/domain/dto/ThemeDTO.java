package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Values ThemeService.updateTheme writes into a theme. The attributes map is copied, since updateTheme
 * removes the names it has applied.
 */
@Getter @Setter @NoArgsConstructor
public class ThemeDTO implements Serializable {

    private String name;
    private String description;
    private Boolean defaultTheme;
    private Map<String, String> attributes = new HashMap<>();
    private List<ThemeTemplateDTO> templates = new ArrayList<>();

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes == null ? null : new HashMap<>(attributes);
    }
}

/*
 * Carries one named value for a template model, with a flag for whether it is global; the static
 * toList helpers wrap a single variable in a list.
 */
package io.lanrara.common.web.processor.dto;

import io.lanrara.common.util.CollectionUtil;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class ModelVariableDTO implements Serializable {

  private String key;
  private Object value;
  private boolean global;

  /**
   * The two-argument form always leaves the variable non-global.
   */
  public ModelVariableDTO(String key, Object value) {
    this.key = key;
    this.value = value;
    this.global = false;
  }

  public static List<ModelVariableDTO> toList(String key, Object value, boolean global) {
    return CollectionUtil.list(new ModelVariableDTO(key, value, global));
  }

  public static List<ModelVariableDTO> toList(String key, Object value) {
    return CollectionUtil.list(new ModelVariableDTO(key, value, false));
  }
}

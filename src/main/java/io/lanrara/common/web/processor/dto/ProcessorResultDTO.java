/*
 * Holds what a tag processor produced: the model, the original tag's name and attributes, an
 * optional replacement tag with its attributes, and local variables to expose.
 */
package io.lanrara.common.web.processor.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.thymeleaf.model.IModel;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessorResultDTO implements Serializable {

  private IModel model;
  private String originTagName;
  @Builder.Default
  private Map<String, String> originTagAttributes = new HashMap<>();
  private String tagName;
  @Builder.Default
  private Map<String, String> tagAttributes = new HashMap<>();
  @Builder.Default
  private Map<String, Object> localVariables = new HashMap<>();

  public ProcessorResultDTO(String originTagName, Map<String, String> originTagAttributes) {
    this.originTagName = originTagName;
    this.originTagAttributes = originTagAttributes;
  }

  /**
   * Returns a fresh empty map when the field is null or empty, so callers never get null; entries
   * added to that fresh map are not kept.
   */
  public Map<String, String> getTagAttributes() {
    return MapUtils.isNotEmpty(this.tagAttributes) ?
      this.tagAttributes :
      new HashMap<>();
  }

  /**
   * Null-safe: a null or empty map counts as having no local variables.
   */
  public boolean hasLocalVariables() {
    return !MapUtils.isEmpty(getLocalVariables());
  }

  /**
   * A replacement tag counts as present only when tagName has non-whitespace text.
   */
  public boolean hasReplacedTag() {
    return StringUtils.isNotBlank(tagName);
  }
}

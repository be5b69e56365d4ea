package io.lanrara.common.jpa.domain.template;

/**
 * A history row, identified by its generated id.
 */
public interface Historical extends EssentialEntity {

}

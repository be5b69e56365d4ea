package io.lanrara.common.jpa.domain.template;

/**
 * An entity ordered by priority, lower first.
 */
public interface Priority {

    Integer getPriority();

    void setPriority(Integer priority);

}

package io.lanrara.common.jpa.domain.template;

/**
 * An entity found by a unique alias.
 */
public interface Alias {

    String getAlias();

    void setAlias(String alias);

}

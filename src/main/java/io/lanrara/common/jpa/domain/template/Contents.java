package io.lanrara.common.jpa.domain.template;

/**
 * An entity with a title and a body of contents.
 */
public interface Contents {

    String getTitle();

    void setTitle(String title);

    String getContents();

    void setContents(String contents);

}

package io.lanrara.common.jpa.query.dto;

/**
 * A collection attribute of an entity, with the entity class of its elements, included in a version code.
 */
public class SubCollectionStructure {

    protected String collectionName;
    protected Class<?> entityClass;

    public SubCollectionStructure(String collectionName, Class<?> entityClass) {
        this.collectionName = collectionName;
        this.entityClass = entityClass;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

}

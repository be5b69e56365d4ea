package io.lanrara.common.jpa.domain.template;

/**
 * An entity whose creation time is recorded in the embedded created.createdAt when it is first stored.
 */
public interface AuditCreated {

    CreatedAudit getCreated();

    void setCreated(CreatedAudit created);

}

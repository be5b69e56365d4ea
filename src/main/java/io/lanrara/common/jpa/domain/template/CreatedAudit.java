package io.lanrara.common.jpa.domain.template;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The embedded creation audit of an AuditCreated entity: createdAt is set when the row is first stored (by
 * io.lanrara.common.jpa.AuditCreatedListener; Hibernate 5 cannot run @CreationTimestamp inside an embedded value).
 */
@Embeddable
public class CreatedAudit implements Serializable {

    @Column(name = "CREATED_AT")
    protected LocalDateTime createdAt;

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

}

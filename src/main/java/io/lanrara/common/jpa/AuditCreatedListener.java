/*
 * Stamps the creation time on AuditCreated entities just before persist; other entities pass
 * through untouched.
 */
package io.lanrara.common.jpa;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.CreatedAudit;

import java.time.LocalDateTime;

import javax.persistence.PrePersist;

/**
 * Default entity listener (META-INF/orm.xml): sets created.createdAt of an AuditCreated entity when it is first stored.
 */
public class AuditCreatedListener {

    @PrePersist
    public void prePersist(Object entity) {
        if (entity instanceof AuditCreated) {
            AuditCreated audited = (AuditCreated) entity;
            if (audited.getCreated() == null) {
                // The embedded audit may be null on a new entity, so one is created before the
                // time is set.
                audited.setCreated(new CreatedAudit());
            }
            // A createdAt the caller already set is kept.
            if (audited.getCreated().getCreatedAt() == null) {
                audited.getCreated().setCreatedAt(LocalDateTime.now());
            }
        }
    }

}

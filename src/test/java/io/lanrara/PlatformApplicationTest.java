/*
 * Checks that the shared application context starts and that an entity class keeps its JPA id
 * mapping.
 */
package io.lanrara;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.notification.domain.NotificationQueueImpl;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * Inherits the H2-backed context and its properties from PlatformTestSupport.
 */
class PlatformApplicationTest extends PlatformTestSupport {

    @Autowired
    ApplicationContext context;

    @Test
    void contextLoadsAndEntitiesCarryTheirIdGenerator() throws Exception {
        // getBean throws if no bean has that name, so a missing bean fails this line before the
        // null check.
        assertThat(context.getBean("platformLoadTimeWeaver")).isNotNull();
        // Reads the annotations by reflection from the field named id, so renaming that field
        // makes getDeclaredField throw.
        GeneratedValue generated = NotificationQueueImpl.class.getDeclaredField("id").getAnnotation(GeneratedValue.class);
        assertThat(generated).isNotNull();
        assertThat(generated.strategy()).isEqualTo(GenerationType.TABLE);
        assertThat(NotificationQueueImpl.class.getDeclaredField("id").getAnnotation(Column.class).name()).isEqualTo("QUEUE_ID");
    }

}

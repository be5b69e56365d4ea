/*
 * Checks that BLCSystemProperty resolves a name from the environment until a stored system
 * property of that name exists, and then follows the stored value as it changes; also that a blank
 * notification subject reads as a message text.
 */
package org.dalnovan.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.config.service.SystemPropertyManageService;
import io.lanrara.common.notification.domain.NotificationQueueImpl;

import javax.annotation.Resource;

import org.dalnovan.common.config.domain.SystemProperty;
import org.junit.jupiter.api.Test;

class SystemPropertyAndMessageTest extends PlatformTestSupport {

    // set in application.properties and read by Spring itself, never through BLCSystemProperty
    static final String NAME = "spring.messages.basename";

    @Resource(name = "rcmSystemPropertyManageService")
    SystemPropertyManageService service;

    @Test
    void storedPropertyOverridesTheEnvironment() {
        assertThat(BLCSystemProperty.resolveSystemProperty(NAME)).isEqualTo("messages");
        // An unknown name resolves to null.
        assertThat(BLCSystemProperty.resolveSystemProperty("tfound.none")).isNull();

        SystemProperty property = service.create();
        property.setName(NAME);
        property.setValue("stored");
        // Once saved, the stored value wins over the "messages" set in the environment.
        service.save(property);
        SystemProperty found = service.findSystemPropertyByName(NAME);
        assertThat(found.getId()).isNotNull();
        assertThat(BLCSystemProperty.resolveSystemProperty(NAME)).isEqualTo("stored");

        found.setValue("changed");
        service.save(found);
        // Saving the found property again updates that row rather than adding a second one, and
        // the new value is seen at once.
        assertThat(service.findSystemPropertyByName(NAME).getId()).isEqualTo(found.getId());
        assertThat(BLCSystemProperty.resolveSystemProperty(NAME)).isEqualTo("changed");
    }

    @Test
    void blankQueueSubjectReadsTheMessage() {
        NotificationQueueImpl queue = new NotificationQueueImpl();
        queue.setSubject(" ");
        // A blank subject gives the text "(No subject)", while a real subject comes back
        // unchanged.
        assertThat(queue.getSubject()).isEqualTo("(No subject)");
        queue.setSubject("Hi");
        assertThat(queue.getSubject()).isEqualTo("Hi");
    }
}

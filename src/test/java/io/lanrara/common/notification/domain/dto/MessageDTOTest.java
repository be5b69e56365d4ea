/*
 * Unit test of the message builder's fluent methods. Cc and bcc calls append in call order, and
 * the model map stores its entries. The attribute JSON is parsed into string values, with
 * non-string values kept as their JSON text, while a blank JSON string leaves the attributes null.
 */
package io.lanrara.common.notification.domain.dto;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

import io.lanrara.common.notification.service.type.NotificationType;

import org.junit.jupiter.api.Test;

class MessageDTOTest {

    @Test
    void addCcAppendsAndAttributeJsonIsParsed() {
        MessageDTO message = new MessageDTO(NotificationType.EMAIL, null).addCc("a@shop.test").addCc("b@shop.test", "c@shop.test")
                .addBcc("d@shop.test").addModelMap("name", "Kim")
                .withAttributeJson("{\"orderId\":\"17\",\"count\":2,\"items\":[1]}");
        assertThat(message.getCc()).containsExactly("a@shop.test", "b@shop.test", "c@shop.test");
        assertThat(message.getBcc()).containsExactly("d@shop.test");
        assertThat(message.getModelMap()).containsEntry("name", "Kim");
        // The number 2 becomes the string "2", the array keeps its JSON text "[1]", and the
        // entries keep the key order of the JSON.
        assertThat(message.getAttributes()).containsExactly(entry("orderId", "17"), entry("count", "2"), entry("items", "[1]"));
        assertThat(message.getAttributeJsonValue("count")).isEqualTo("2");
        assertThat(message.getAttributeJsonValue("none")).isNull();
        // withCc replaces the whole list, unlike addCc, which appends to it.
        assertThat(message.withCc(new String[] {"e@shop.test"}).getCc()).containsExactly("e@shop.test");

        MessageDTO blank = new MessageDTO(NotificationType.EMAIL, 1L).withAttributeJson(" ");
        assertThat(blank.getAttributes()).isNull();
        assertThat(blank.getAttributeJsonValue("count")).isNull();
    }
}

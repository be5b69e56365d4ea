package io.lanrara.common.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON helpers over Jackson.
 */
public class JsonUtil {

    protected static final ObjectMapper MAPPER = new ObjectMapper();

    /** The top-level fields of a JSON object as strings (nested values as JSON text); unreadable JSON throws IllegalArgumentException. */
    public static Map<String, String> getAttributes(String json) {
        Map<String, String> attributes = new LinkedHashMap<>();
        try {
            MAPPER.readTree(json).fields().forEachRemaining(e -> attributes.put(e.getKey(), asString(e.getValue())));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable JSON: " + json, e);
        }
        return attributes;
    }

    /** The value of a top-level field as a string, or null when absent. */
    public static String getJsonValue(String json, String key) throws IOException {
        JsonNode node = MAPPER.readTree(json);
        return node == null ? null : asString(node.get(key));
    }

    protected static String asString(JsonNode node) {
        return node == null || node.isNull() ? null : node.isValueNode() ? node.asText() : node.toString();
    }
}

package app.selfupdate;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * Reads a JSON object as a map of its names to their values.
 */
public final class MapTypeReference extends TypeReference<Map<String, Object>> {
}

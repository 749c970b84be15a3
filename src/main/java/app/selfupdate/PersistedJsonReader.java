package app.selfupdate;

import java.io.IOException;

/**
 * Reads values kept as JSON back; absent JSON gives null.
 */
public interface PersistedJsonReader {
    <T> T deserialize(String json, Class<T> type) throws IOException;
}

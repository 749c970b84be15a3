/*
 * Builds resourceMetadata from one JSON file in the constructor. The version comes from the name
 * of the file's directory, and each top-level key is split into its two parts and turned into a
 * ResourceRecord stored under the full key.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a stored file of resource descriptions (keys {@code flavor__DELIM__name}) into records by
 * key.
 */
public final class JsonUrlReader {
    public final Map<String, ResourceRecord> resourceMetadata = new HashMap<>();

    public JsonUrlReader(File file) throws IOException {
        // A directory named "42" gives version 42, and a non-numeric name gives 0.
        int version = parseVersion(file.getParentFile().getName());
        try {
            JSONObject json = new JSONObject(new String(FileUtils.readBytes(file), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // The limit of 2 splits only at the first delimiter, so "hd__DELIM__icon" gives
                // ["hd", "icon"], passed as parts[1] then parts[0]. A key without the delimiter
                // fails at parts[1] and, like malformed JSON, ends as an IOException.
                String[] parts = key.split("__DELIM__", 2);
                resourceMetadata.put(key, ResourceRecord.fromJson(parts[1], parts[0], version, json.getJSONObject(key)));
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            throw new IOException("Malformed resource metadata in " + file, e);
        }
    }

    private static int parseVersion(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

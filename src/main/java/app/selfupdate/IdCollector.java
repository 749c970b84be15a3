/*
 * Keeps every id, duplicates included, in insertion order. After add("a") and add("b") the text is
 * ["a","b"]; with no ids it is [].
 */
package app.selfupdate;

import org.json.JSONArray;

/**
 * Collects ids in order; its text is the JSON array of them.
 */
public final class IdCollector {
    private final JSONArray ids = new JSONArray();

    public void add(String id) {
        ids.put(id);
    }

    @Override
    public String toString() {
        return ids.toString();
    }
}

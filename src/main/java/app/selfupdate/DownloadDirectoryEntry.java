/*
 * Reads one app-and-folder pair from a JSON object when the entry is built.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A third-party app and the folder (under external storage) where it saves downloaded APKs.
 */
public final class DownloadDirectoryEntry {
    public final String packageName;
    public final String directoryName;

    public DownloadDirectoryEntry(JSONObject json) throws JSONException {
        // getString throws JSONException when a key is missing, so a partial entry is never built.
        this.packageName = json.getString("package_name");
        this.directoryName = json.getString("directory");
    }
}

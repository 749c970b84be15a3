/*
 * Asks the language pack server about the pack for a LanguagePackRequest and turns the JSON answer
 * into a LanguagePackInfo. resolveInfo builds a query from the locale, the release and, when
 * known, the existing checksum, appends it to the configured endpoint, and reads the required
 * fields plus an optional delta. Failures come out as the unchecked LanguagePackException. The tag
 * and scope are also used by the download callbacks, for logging and for looking up the pack
 * store.
 */
package app.selfupdate;

import com.facebook.resources.impl.loading.LanguagePackInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The language pack downloads' context (service 41475): its log tag and scope, and the server's
 * answer on the pack for a request.
 */
public class LanguagePackContext {
    public final ScopeState scopeState;
    public final String tag = "LanguagePackDownloader";

    public LanguagePackContext(Injector injector) {
        this.scopeState = new ScopeState(9, injector);
    }

    /**
     * Asks the server for the pack of the request's locale and release (with the checksum of the
     * pack already here, so it may offer a delta). A locale it has no pack for fails with
     * NOT_FOUND.
     */
    public static LanguagePackInfo resolveInfo(LanguagePackContext context, LanguagePackRequest request) {
        String locale = request.locale.toString();
        int release = request.setting.getRelease();
        // Example: en_US, release 42 and existing checksum ab12 give
        // /langpack?locale=en_US&release=42&have=ab12. Without a checksum the have parameter is
        // left off.
        String query = "/langpack?locale=" + locale + "&release=" + release
                + (request.existingChecksum != null ? "&have=" + request.existingChecksum : "");
        // The server address comes from the configuration's endpoint, which is read again on every
        // call.
        LanguagePackConfig config = (LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState);
        try {
            JSONObject json = new DownloadClient().getJson(config.endpoint() + query);
            // optJSONObject returns null when there is no delta object, which gives an info
            // without a delta. The other fields are required: getString or getInt throws
            // JSONException when one is missing.
            JSONObject delta = json.optJSONObject("delta");
            return new LanguagePackInfo(json.getString("locale"), json.getInt("release"),
                    json.getString("content_checksum"), json.getString("download_checksum"),
                    json.getString("download_url"),
                    delta == null ? null : new LanguagePackInfo.Delta(delta.getString("download_url")));
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from the client is read as the server having no pack; the
            // NOT_FOUND category lets callers tell this case apart.
            throw new LanguagePackException(e, LanguagePackErrorType.NOT_FOUND,
                    "No language pack for " + locale + " release " + release);
        } catch (IOException | JSONException e) {
            // Any other read or parse problem, including a missing required field, becomes
            // GENERIC.
            throw new LanguagePackException(e, LanguagePackErrorType.GENERIC, "Language pack info failed");
        }
    }
}

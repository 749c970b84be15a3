/*
 * Gathers what a release check needs from the injector: prefs, APK tag, package name, app version
 * and crash reporter. It offers two ways to ask, a GraphQL executor and a plain HTTP fetch.
 * FetchService builds the query URL from a ReleaseQuery, reads the whole reply, and maps the first
 * data entry to a ReleaseInfoResponse. The endpoint is fixed when the fetcher is built.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the newest release for this app, by GraphQL (through the GraphQL executor, id 33775) or
 * from the Graph API endpoint. The endpoint is the "graphapi.endpoint" setting, by default the
 * release server on this machine.
 */
public final class ReleaseInfoFetcher {
    /**
     * The stored APK tag sits under the release root key, as its "apk_tag" child.
     */
    public static final PrefKey apkTagPrefKey = (PrefKey) ReleasePrefs.releaseRootKey.child("apk_tag");
    public static final String ENDPOINT_PROPERTY = "graphapi.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8381/mobile_release_updates";

    /**
     * Sends GraphQL requests through the app's GraphQL executor.
     */
    public static final class ReleaseQueryExecutor {
        private final ScopeState scope;

        ReleaseQueryExecutor(ScopeState scope) {
            this.scope = scope;
        }

        public final GraphQlFuture execute(GraphQlRequest request) {
            // The executor service is looked up on every call, so each request uses whatever the
            // scope holds at that time.
            return new GraphQlFuture(((LicenseProvider) ServiceLocator.get(0, 33775, this.scope)).submit(request));
        }
    }

    /**
     * Reads the release from the Graph API: GET endpoint?package_name=&version_code=&apk_tag=,
     * answered by {"data": [release]}. An HTTP error is an IOException; an empty list is no
     * release.
     */
    public static final class FetchService {
        public final Object fetch(String endpoint, ReleaseQuery query, CallerContext callerContext)
                throws IOException, JSONException {
            // Package name and tag are URL-encoded, and a null tag is sent empty. For example,
            // package "a.b", version 42 and tag "beta 1" give
            // package_name=a.b&version_code=42&apk_tag=beta+1.
            URL url = new URL(endpoint + "?package_name=" + URLEncoder.encode(query.packageName, "UTF-8")
                    + "&version_code=" + query.versionCode
                    + "&apk_tag=" + URLEncoder.encode(query.apkTag == null ? "" : query.apkTag, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                int status = connection.getResponseCode();
                // Only 200 is accepted. Any other code, other 2xx codes included, becomes an
                // IOException before the body is read.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Release endpoint answered HTTP " + status);
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // A reply that isn't JSON, or lacks "data", throws JSONException. Only the first
                // entry is read and the rest are ignored.
                JSONArray data = new JSONObject(body).getJSONArray("data");
                if (data.length() == 0) {
                    return null;
                }
                JSONObject o = data.getJSONObject(0);
                // Missing sizes and a missing expiration default to -1, and is_hard_nag defaults
                // to false. A missing package_name or version_code throws.
                return new ReleaseInfoResponse(text(o, "app_name"), o.optLong("bs_diff_download_size", -1L),
                        text(o, "bs_diff_download_uri"), text(o, "change_log"),
                        o.optLong("download_size", -1L), text(o, "download_uri"),
                        o.optLong("expiration_timestamp", -1L), text(o, "icon_uri"),
                        o.optBoolean("is_hard_nag", false), o.getString("package_name"), o.getInt("version_code"),
                        text(o, "version_name"));
            } finally {
                // Runs on success, on a null answer, and on every exception alike.
                connection.disconnect();
            }
        }

        /** A text field of the answer; a field answered as null has no value. */
        private static String text(JSONObject o, String key) {
            // isNull is also true for a missing key, so absent and null both give null. Other
            // values come back as text, for example 5 as "5".
            return o.isNull(key) ? null : o.optString(key);
        }
    }

    public final FbSharedPreferences prefs;
    public final ApkTagProvider apkTagProvider;
    public final String packageName;
    public final AppVersionProvider appVersionProvider;
    public final ReleaseQueryExecutor queryExecutor;
    public final FetchService fetchService = new FetchService();
    public final String endpoint;
    public final ErrorReporter errorLogger;

    public ReleaseInfoFetcher(Injector injector) {
        this.prefs = SharedPrefsProvider.get(injector);
        this.apkTagProvider = new ApkTagProvider(ContextProvider.get(injector));
        this.packageName = ContextHelper.getPackageName(injector);
        this.appVersionProvider = AppVersionProviderModule.get(injector);
        this.queryExecutor = new ReleaseQueryExecutor(new ScopeState(1, injector));
        // Read from the JVM system property once, so changing the property later doesn't affect
        // this fetcher.
        this.endpoint = System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
        this.errorLogger = CrashReporterProvider.get(injector);
    }
}

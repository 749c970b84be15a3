/*
 * refresh makes one blocking HTTP GET with the network operator code, so it belongs off the main
 * thread, then writes the answer twice: into the preferences and, under ZeroHeadersStorage's lock,
 * into its in-memory fields. Each outcome is logged through ZeroHeadersLogger: a transport error
 * or a status other than 200 as ping_failed, a body that cannot be read as ping_unreadable, and
 * success as ping_response followed by headers_stored. Services come through the ScopeState at
 * indexes 0 to 3.
 */
package app.selfupdate;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.fos.headers.HeadersConfigurationData;
import com.facebook.fos.headers.HeadersMsisdnData;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fetches the zero-rating headers for the device's carrier from the headers server (service
 * 41714), whose address is the zeroheaders.endpoint system property. The configuration and phone
 * number data it answers are stored in the preferences and in {@link ZeroHeadersStorage}; the
 * answer, or the error, goes to the ZERO_HEADERS funnel.
 */
public class HeadersRefresher {
    /**
     * Read inside refresh on each call, so a changed system property takes effect on the next
     * refresh.
     */
    public static final String ENDPOINT_PROPERTY = "zeroheaders.endpoint";
    /**
     * Fallback when the property is absent; the query string is appended as is, so an endpoint
     * must carry no query of its own.
     */
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8382/fos_headers";

    private final ScopeState scope;
    private final Context context;

    public HeadersRefresher(Injector injector) {
        // refresh reads its services through this scope at indexes 0 to 3.
        this.scope = new ScopeState(4, injector);
        this.context = ContextProvider.get(injector);
    }

    public void refresh() {
        // The storage and logger are resolved before any network work, so the logger is ready for
        // every failure path below.
        ZeroHeadersStorage storage = (ZeroHeadersStorage) ServiceLocator.get(0, 41715, scope);
        ZeroHeadersLogger logger = (ZeroHeadersLogger) ServiceLocator.get(1, 41717, scope);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager gives an empty carrier instead of a failure, and the server
        // is still asked.
        String carrier = telephony == null ? "" : telephony.getNetworkOperator();
        // -1 marks that no status arrived, so an IOException before getResponseCode logs status
        // -1.
        int status = -1;
        String body;
        try {
            // The carrier is URL-encoded as UTF-8: operator 12345 gives ?mccmnc=12345, and an
            // empty one gives ?mccmnc= with nothing after it.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT)
                    + "?mccmnc=" + URLEncoder.encode(carrier == null ? "" : carrier, "UTF-8")).openConnection();
            try {
                // getResponseCode sends the request; a connection failure throws IOException into
                // the outer catch with status still -1.
                status = connection.getResponseCode();
                // getInputStream throws for 4xx and 5xx, so those statuses read getErrorStream,
                // which can be null when no error body came.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                // A null stream reads as an empty body, so the log calls never get a null body.
                body = in == null ? "" : read(in);
            } finally {
                // disconnect runs whether reading succeeded or threw, before the outer catch logs.
                connection.disconnect();
            }
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text null instead of
            // throwing.
            logger.logPingError(status, String.valueOf(e.getMessage()), "ping_failed");
            return;
        }
        // Only exactly 200 counts as success: a 204, for example, logs ping_failed with an empty
        // body and stores nothing.
        if (status != HttpURLConnection.HTTP_OK) {
            logger.logPingError(status, body, "ping_failed");
            return;
        }
        // The raw body is logged before parsing, so even an answer that cannot be read leaves its
        // text in the funnel.
        logger.logRawResponse(status, body, "ping_response");
        try {
            // Malformed JSON throws a JsonProcessingException, an IOException, which the catch
            // below logs as ping_unreadable.
            JsonNode answer = new ObjectMapper().readTree(body);
            // One timestamp stamps both records, so the configuration and phone-number data carry
            // the same time.
            long now = ((Clock2) ServiceLocator.get(2, 33585, scope)).now();
            // A missing config member gives null from get, which fields turns into an empty map
            // rather than an error.
            HeadersConfigurationData configData = new HeadersConfigurationData(fields(answer.get("config")), now);
            HeadersMsisdnData msisdnData = new HeadersMsisdnData(fields(answer.get("msisdn")), now);
            // Both records are serialized with the same mapper under the keys the storage names,
            // and committed before the in-memory copy is replaced.
            JsonMapperHolder mapper = JsonMapperHolder.getMapper();
            ((FbSharedPreferences) ServiceLocator.get(3, 34166, scope)).edit()
                    .putString(storage.configDataKey, mapper.toJson(configData))
                    .putString(storage.msisdnDataKey, mapper.toJson(msisdnData))
                    .commit();
            // Both fields change under the storage lock, so a reader holding that lock never sees
            // a new configuration beside an old phone-number record.
            synchronized (storage.lock) {
                storage.configData = configData;
                storage.msisdnData = msisdnData;
            }
        } catch (IOException e) {
            // On a parse failure neither the preferences nor the in-memory data are changed; only
            // the error is logged.
            logger.logPingError(status, String.valueOf(e.getMessage()), "ping_unreadable");
            return;
        }
        // Reached only after both stores are updated; the parameters are built from the logger's
        // own state.
        logger.funnelLogger.addFunnelAction(FunnelEvents.ZERO_HEADERS, "headers_stored", "",
                ZeroHeadersLogger.buildConfigParams(logger));
    }

    /**
     * Copies an object node's members into a new map; null gives an empty map, and an array or
     * text node gives no fields because its fields() iterator is empty.
     */
    private static Map<String, JsonNode> fields(JsonNode node) {
        Map<String, JsonNode> fields = new HashMap<>();
        if (node != null) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                fields.put(field.getKey(), field.getValue());
            }
        }
        return fields;
    }

    /**
     * Reads the stream to its end into memory and decodes it as UTF-8; try-with-resources closes
     * it even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end; with a non-empty buffer a blocking read never returns 0,
            // so > 0 stops at the same point.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

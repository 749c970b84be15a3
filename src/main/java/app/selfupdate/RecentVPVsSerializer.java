/*
 * Parses saved recent views from a JSON list and hands at most the configured count to a cache
 * helper in one call. Unreadable input is logged rather than thrown.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads saved recent views back into their helper: a JSON list of {"key", "id", "isLocal"}
 * objects, at most the config's number.
 */
public final class RecentVPVsSerializer {
    private static final ObjectMapper JSON = new ObjectMapper();
    public final RecentVPVsSerializerConfig config;
    public final String name;

    public RecentVPVsSerializer(RecentVPVsSerializerConfig config, String name) {
        this.config = config;
        this.name = name;
    }

    public final void restore(RecentVpvHelper helper, String saved) {
        try {
            List<StoryRef> refs = new ArrayList<>();
            for (Object o : JSON.readValue(saved, List.class)) {
                // The cap is checked before each item. With maxItems 2 and three saved items, only
                // the first two are kept; a cap of zero or less keeps none.
                if (refs.size() >= config.maxItems) {
                    break;
                }
                // Only a JSON true counts as local; a missing field or the string "true" reads as
                // false.
                Map<?, ?> m = (Map<?, ?>) o;
                // Read back as the views a feed request sends.
                refs.add(new Mutation((String) m.get("key"), (String) m.get("id"),
                        Boolean.TRUE.equals(m.get("isLocal"))));
            }
            // Called once with the whole list, even an empty one. On an IOException it is never
            // called, and Jackson's parse errors are IOExceptions.
            helper.cacheItems(refs);
        } catch (java.io.IOException e) {
            Logger3.logError(name, "Saved recent views unreadable, %s", (Object) e);
        }
    }
}

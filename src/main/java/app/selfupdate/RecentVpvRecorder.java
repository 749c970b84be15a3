/*
 * Keeps recent views in a concurrent map keyed by string, one buffer per recorder.
 */
package app.selfupdate;

import com.facebook.api.feed.Vpv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recent VPVs by key, as the live VPV acks look them up.
 */
public class RecentVpvRecorder {
    public static final class Buffer {
        /**
         * ConcurrentHashMap rejects null keys and null values.
         */
        public final Map<String, Vpv> cache = new ConcurrentHashMap<>();
    }

    public final Buffer buffer = new Buffer();
}

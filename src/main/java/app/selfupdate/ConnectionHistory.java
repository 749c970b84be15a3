/*
 * Keeps per-connection quality names and a rotating store of sample arrays in shared preferences,
 * and derives two cached offline fractions from that store. saveSample writes one array into the
 * next of 48 slots under the conn_tracking prefix and resets both fractions to -1.
 * refreshOfflineFractions reads the slots back and fills the fractions again;
 * ConnectionSignalProvider calls it whenever it sees a negative value. getState parses a stored
 * quality name under the history prefix and memoizes the result in stateCache.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.inject.APAProviderShape;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Singleton;

@Singleton
public final class ConnectionHistory {
    private static final PrefKey2 connectionManagerPath;
    public static final PrefKey2 connTrackingPath;
    public static final PrefKey2 historyPath;
    private static volatile ConnectionHistory instance;
    public ScopeState scope;
    /**
     * -1.0 marks a fraction as not computed yet; it is set here in the constructor and again after
     * each saveSample.
     */
    public volatile double offlineFractionInBg;
    public volatile double offlineFractionInFg;
    /**
     * Holds parsed qualities per connection key, UNKNOWN included; nothing in this class removes
     * entries, so a cached key is served without reading preferences again.
     */
    public final ConcurrentMap stateCache;
    public final AtomicBoolean initialized;
    public final SampleWindow window;

    static {
        connectionManagerPath = (PrefKey2) ((ConfigSource) PrefsHolder.ROOT).child("connection_manager/");
        historyPath = (PrefKey2) ((ConfigSource) connectionManagerPath).child("history/");
        connTrackingPath = (PrefKey2) ((ConfigSource) connectionManagerPath).child("conn_tracking/");
    }

    private ConnectionHistory(Injector injector) {
        this.stateCache = new ConcurrentHashMap();
        this.initialized = new AtomicBoolean();
        this.scope = new ScopeState(2, injector);
        this.window = new SampleWindow(3600000L);
        this.offlineFractionInBg = -1.0;
        this.offlineFractionInFg = -1.0;
    }

    /**
     * Double-checked lazy singleton: the volatile field lets the unsynchronized first check see a
     * fully built instance. If ScopeContextPool.obtain returns null, nothing is built and the
     * current field, possibly still null, is returned; release() runs even when construction
     * throws.
     */
    public static final ConnectionHistory getInstance(Injector injector){
        if (instance == null) {
            synchronized (ConnectionHistory.class) {
                ScopeContextPool obtained = ScopeContextPool.obtain(instance, injector);
                if (obtained != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        new APAProviderShape(applicationInjector, 97);
                        instance = new ConnectionHistory(applicationInjector);
                    } finally {
                        obtained.release();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Each slot is read in two passes, one counting the contiguous keys 0, 1, 2… to size the array
     * and one loading them. Background is sum[0] / (sum[0] + sum[2]) and foreground is sum[1] /
     * (sum[1] + sum[3]); sums of 30 and 90 give 0.25. When both terms are zero the fraction is 0.0
     * instead of NaN.
     */
    public static void refreshOfflineFractions(ConnectionHistory connectionHistory) {
        ArrayList list = new ArrayList<>();
        long slot = 0;
        // Reads the stored slots in order and stops at the first empty one.
        while (slot < 48) {
            ConfigSource slotPath = (PrefKey2) ((ConfigSource) connTrackingPath).child(StringUtils2.appendSeparator(Long.toString(slot), '/'));
            int count = 0;
            while (((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).contains((PrefKey2) slotPath.child(Integer.toString(count)))) {
                count++;
            }
            if (count == 0) {
                break;
            }
            long[] samples = new long[count];
            int index = 0;
            PrefKey2 key;
            while (((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).contains(key = (PrefKey2) slotPath.child(Integer.toString(index)))) {
                samples[index] = ((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).getLong(key, 0L);
                index++;
            }
            list.add(samples);
            slot++;
        }
        long[] sum = SampleWindow.sum(list);
        long offline = sum[0];
        long other = sum[2];
        connectionHistory.offlineFractionInBg = (offline == 0 && other == 0) ? 0.0d : ((double) offline) / ((double) (offline + other));
        long[] sum2 = SampleWindow.sum(list);
        offline = sum2[1];
        other = sum2[3];
        connectionHistory.offlineFractionInFg = (offline == 0 && other == 0) ? 0.0d : ((double) offline) / ((double) (offline + other));
    }

    public static void saveSample(ConnectionHistory connectionHistory, long[] samples) {
        if (((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).isInitialized()) {
            // The stored index defaults to 0; at 47 the next index wraps to 0, so the 49th save
            // overwrites slot 0.
            PrefKey2 indexKey = (PrefKey2) ((ConfigSource) connTrackingPath).child("index");
            long index = ((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).getLong(indexKey, 0L);
            // Slots rotate through 48 entries.
            long nextIndex = (index + 1) % 48;
            PrefKey2 slotPath = (PrefKey2) ((ConfigSource) connTrackingPath).child(StringUtils2.appendSeparator(Long.toString(index), '/'));
            PrefsEditor edit = ((FbSharedPreferences) ServiceLocator.getService(0, 34166, connectionHistory.scope)).edit();
            // The reader counts contiguous keys, so the old tree must go first. Otherwise a
            // 3-element array written over a 5-element one would leave keys 3 and 4, which would
            // then be read as part of the new sample.
            edit.removeTree(slotPath);
            for (int i = 0; i < samples.length; i++) {
                edit.putLong((PrefKey2) ((ConfigSource) slotPath).child(Integer.toString(i)), samples[i]);
            }
            edit.putLong(indexKey, nextIndex);
            // The slot and the advanced index go out in one commit; when preferences are
            // uninitialized the sample is dropped.
            edit.commit();
            connectionHistory.offlineFractionInBg = -1.0;
            connectionHistory.offlineFractionInFg = -1.0;
        }
    }

    /**
     * Returns UNKNOWN without caching while preferences are uninitialized, so a later call can
     * still read the stored value. After that, an empty or unparsable string also yields UNKNOWN,
     * and that result is cached.
     */
    public final ConnectionQuality getState(String connectionKey) {
        if (!((FbSharedPreferences) ServiceLocator.getService(0, 34166, this.scope)).isInitialized()) {
            return ConnectionQuality.UNKNOWN;
        }
        if (this.stateCache.containsKey(connectionKey)) {
            return (ConnectionQuality) this.stateCache.get(connectionKey);
        }
        PrefKey2 key = (PrefKey2) ((ConfigSource) historyPath).child(connectionKey);
        String stored = ((FbSharedPreferences) ServiceLocator.getService(0, 34166, this.scope)).getString(key, "");
        ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;
        if (!TextUtils.isEmpty(stored)) {
            try {
                connectionQuality = ConnectionQuality.valueOf(stored);
            } catch (IllegalArgumentException e) {
                // Unrecognized names stay UNKNOWN.
            }
        }
        this.stateCache.put(connectionKey, connectionQuality);
        return connectionQuality;
    }
}

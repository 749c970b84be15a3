/*
 * Carries maps of trees across parcels and hands sampling and size reporting to the shared parcel
 * metrics, so maps and other parcelled values sample at the same rate.
 */
package app.selfupdate;

import java.util.Set;

/**
 * Carries a map of GraphQL trees by key across a parcel (see {@link ParcelValueCodec}); its size
 * metrics are those of {@link ParcelMetrics}.
 */
public final class ParcelMapCodec extends ParcelValueCodec {
    public static boolean isSampled(int markerId, int instanceId) {
        return ParcelMetrics.isSampled(markerId, instanceId);
    }

    public static void recordParcel(int markerId, int instanceId, Set<String> classNames, int count, int bytes) {
        ParcelMetrics.recordParcel(markerId, instanceId, classNames, count, bytes);
    }
}

/*
 * Answers named signal requests with ConnectionLabel values drawn from connection history, network
 * state and stored feed edges. The first switch turns the name into a case number: it jumps on the
 * string's hash and confirms with equals. A name that shares a hash but not the text falls through
 * the later checks and ends at -1. The second switch builds the label; unknown names get a label
 * holding null, while the two edge counts give 0 when disabled or when no edges are stored.
 */
package app.selfupdate;

import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class ConnectionSignalProvider implements SignalSource {
    public static volatile ConnectionSignalProvider instance;
    private ScopeState provider;

    public ConnectionSignalProvider(Injector injector) {
        this.provider = new ScopeState(3, injector);
    }

    public final ConnectionLabel getSignal(String signalName) {
        int signal;
        int count;
        Iterator it;
        ClientEdgeMetaData clientEdgeMetaData;
        switch (signalName.hashCode()) {
            case -1450266882:
                if (signalName.equals("offline_fraction_in_bg")) {
                    signal = 1;
                    break;
                }
            case -1450266758:
                if (signalName.equals("offline_fraction_in_fg")) {
                    signal = 0;
                    break;
                }
            case -827144796:
                if (signalName.equals("current_bandwidth_class")) {
                    signal = 2;
                    break;
                }
            case -331275529:
                if (signalName.equals("latency_class")) {
                    signal = 3;
                    break;
                }
            case 53855338:
                if (signalName.equals("bandwidth_class")) {
                    signal = 5;
                    break;
                }
            case 159916980:
                if (signalName.equals("fresh_story_count")) {
                    signal = 6;
                    break;
                }
            case 419093924:
                if (signalName.equals(ConstantStrings.get(793))) {
                    signal = 7;
                    break;
                }
            case 731866107:
                if (signalName.equals("connection_type")) {
                    signal = 4;
                    break;
                }
            default:
                signal = -1;
                break;
        }
        switch (signal) {
            case 0:
            case 1:
                double fraction;
                // Both fractions are computed lazily: a negative value is ConnectionHistory's -1
                // sentinel, so the slots are re-read only after construction or after a newly
                // saved sample.
                ConnectionHistory connectionHistory = ((ConnectionStatsHolder) ServiceLocator.getService(0, 41573, this.provider)).history;
                if (signal == 0) {
                    if (connectionHistory.offlineFractionInFg < 0.0d) {
                        ConnectionHistory.refreshOfflineFractions(connectionHistory);
                    }
                    fraction = connectionHistory.offlineFractionInFg;
                } else {
                    if (connectionHistory.offlineFractionInBg < 0.0d) {
                        ConnectionHistory.refreshOfflineFractions(connectionHistory);
                    }
                    fraction = connectionHistory.offlineFractionInBg;
                }
                return new ConnectionLabel(fraction);
            case 2:
                // Cases 2 and 3 return labels that NetworkStateTracker replaces from its quality
                // callbacks; cases 4 and 5 are rebuilt on demand.
                return ((NetworkStateTracker) ServiceLocator.getService(1, 41571, this.provider)).qualityLabel;
            case 3:
                return ((NetworkStateTracker) ServiceLocator.getService(1, 41571, this.provider)).backgroundQualityLabel;
            case 4:
                return ((NetworkStateTracker) ServiceLocator.getService(1, 41571, this.provider)).getNetworkTypeLabel();
            case 5:
                return ((NetworkStateTracker) ServiceLocator.getService(1, 41571, this.provider)).getQualityLabel();
            case 6:
                EdgeStoreHolder edgeStoreHolder = (EdgeStoreHolder) ServiceLocator.getService(2, 8594, this.provider);
                // The count is only computed when this experiment integer equals 1; any other
                // value breaks out to the 0 label.
                int mode = ((ExperimentParams) ServiceLocator.getService(1, 41548, edgeStoreHolder.store)).getInt(567914935617384L, 16);
                if (mode == 1) {
                    ImmutableList edges = ((EdgeMetaDataStore) ServiceLocator.getService(2, 41574, edgeStoreHolder.store)).getEdges();
                    if (!CollectionUtil.isEmpty(edges)) {
                        long now = ((Clock2) ServiceLocator.getService(0, 33585, edgeStoreHolder.store)).now();
                        // The window length comes from an experiment parameter in minutes and is
                        // converted to milliseconds.
                        long windowMs = TimeUnit.MINUTES.toMillis((long) ((ExperimentParams) ServiceLocator.getService(1, 41548, edgeStoreHolder.store)).getInt(567914935682921L, 17));
                        count = 0;
                        it = ((ImmutableCollection) edges).iterator();
                        while (it.hasNext()) {
                            clientEdgeMetaData = (ClientEdgeMetaData) it.next();
                            // An edge counts when its mAdId has text and its fetch time is
                            // strictly before now and no more than the window ago. With a
                            // 10-minute window (600,000 ms), an edge fetched 5 minutes ago counts;
                            // one fetched 11 minutes ago, or stamped at or after now, does not.
                            if (StringUtils.hasText(clientEdgeMetaData.mAdId) && now > clientEdgeMetaData.mFetchedAt && now - clientEdgeMetaData.mFetchedAt <= windowMs) {
                                count++;
                            }
                        }
                        return new ConnectionLabel(count);
                    }
                }
                break;
            case 7:
                EdgeStoreHolder edgeStoreHolder2 = (EdgeStoreHolder) ServiceLocator.getService(2, 8594, this.provider);
                // This count ignores fetch time: when the boolean flag is set, it counts every
                // stored edge whose mAdId has text.
                if (((ConfigReader) ServiceLocator.getService(3, 9875, edgeStoreHolder2.store)).getBoolean(285147173753697L)) {
                    ImmutableList edges2 = ((EdgeMetaDataStore) ServiceLocator.getService(2, 41574, edgeStoreHolder2.store)).getEdges();
                    if (!CollectionUtil.isEmpty(edges2)) {
                        count = 0;
                        it = ((ImmutableCollection) edges2).iterator();
                        while (it.hasNext()) {
                            if (StringUtils.hasText(((ClientEdgeMetaData) it.next()).mAdId)) {
                                count++;
                            }
                        }
                        return new ConnectionLabel(count);
                    }
                }
                break;
            default:
                // Unknown names (case -1) get an empty label, which is distinct from the 0
                // returned below.
                return new ConnectionLabel(null);
        }
        // Reached only by the two edge-count cases when their gate is off or the edge list is
        // empty.
        return new ConnectionLabel(0);
    }
}

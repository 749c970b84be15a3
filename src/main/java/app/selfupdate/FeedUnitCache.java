/*
 * Tracks feed unit edges by cursor, turns each one into a FeedEntry record and sends phase events
 * for selected records to EventLogger. trackEdge does the main work. Under the instance lock it
 * stores the phase and, in the ACTIVE phase, reuses or builds a record and marks its id as logged
 * when the impression policy samples it or it is forced. Outside the lock it derives an abr state
 * from the edge flags, fills the caller's metrics map for LOADED and COMPLETED, logs, and merges
 * the metrics into the record. updatePhase logs a placeholder event when the phase changes, and
 * isTracked reports whether an edge maps to a logged record. The entries map and loggedIds set are
 * shared by these calls, so an edge must pass through ACTIVE before any later phase can log it.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

// Resolves feed unit edges into FeedEntry records and logs events for the entries
// selected by the impression policy.
@Singleton
public final class FeedUnitCache {
    public static volatile FeedUnitCache _INSTANCE;

    private final EdgeExtractor extractor;
    private final EventLogger logger;

    // Decides per entry id whether the entry is logged.
    private final ImpressionPolicy impressionPolicy;

    private final FeedConfig2 config;
    /**
     * Maps an edge cursor to its FeedEntry; written only in trackEdge's ACTIVE branch, and only
     * when both the cursor and the record id are non-empty.
     */
    private Map entries;
    /**
     * Ids chosen for logging; trackEdge and isTracked both gate on membership, and this class
     * never removes ids, so a selected id stays selected.
     */
    private Set loggedIds;
    public ScopeState injector;
    /**
     * Last phase seen, UNKNOWN at start; updatePhase compares against it and trackEdge overwrites
     * it on every call.
     */
    public Integer phase;

    public FeedUnitCache(Injector gp) {
        // This scope is the one later passed to ServiceLocator to fetch SessionInfo and
        // FeedLoadTimer.
        this.injector = new ScopeState(2, gp);
        this.logger = new EventLogger(gp);
        this.config = FeedConfig2.from(gp);
        this.extractor = new EdgeExtractor(gp);

        RegistryModule reg = new RegistryModule(gp);
        // Picks the live policy or the sampling gate depending on the config.
        FeedConfig2 flags = (FeedConfig2) ServiceLocator.get(2, 41633, reg.scope);
        // Whichever type is chosen is held as an ImpressionPolicy, so trackEdge only ever calls
        // isSampled on it.
        this.impressionPolicy = flags.useLive
                ? (LiveImpressionPolicy) ServiceLocator.get(1, 41661, reg.scope)
                : (FeedSamplingGate) ServiceLocator.get(0, 41638, reg.scope);

        this.loggedIds = new HashSet();
        this.entries = new HashMap();
        this.phase = AbrState.UNKNOWN;
    }

    /**
     * The compare-and-set runs under the lock, so only a caller that actually changes the phase
     * goes on to log, and logging then happens outside the lock; nothing happens when
     * config.enabled is false.
     */
    public final void updatePhase(Integer newPhase, Map metrics, LinkedHashMap extras) {
        if (config.enabled) {
            synchronized (this) {
                if (phase == newPhase) {
                    return;
                }
                phase = newPhase;
            }
            // Phase changes are logged with the placeholder entry "-1" and the UNKNOWN state.
            String sessionId = ((SessionInfo) ServiceLocator.get(0, 49367, injector)).getSessionId();
            FeedEntry placeholder = new FeedEntry("-1", 0, false, "", "");
            // Without extras the placeholder keeps whatever extras FeedEntry gives it by default.
            if (extras != null) {
                placeholder.extras = extras;
            }
            long elapsed = ((FeedLoadTimer) ServiceLocator.get(1, 33019, injector)).elapsed.get();
            logger.log(newPhase, AbrState.UNKNOWN, placeholder, metrics, sessionId, elapsed);
        }
    }

    /**
     * True only for a non-null edge whose cursor maps to a non-null record whose id is in
     * loggedIds; an edge stored but not sampled returns false.
     */
    public final boolean isTracked(ClientFeedUnitEdge edge) {
        boolean tracked = false;
        if (edge != null) {
            String cursor = ((GraphQLFeedUnitEdge) edge).getCursor();
            if (entries.containsKey(cursor)) {
                FeedEntry feedEntry = (FeedEntry) entries.get(cursor);
                if (feedEntry != null && loggedIds.contains(feedEntry.id)) {
                    tracked = true;
                }
            }
        }
        return tracked;
    }

    public final void trackEdge(Integer phase, ClientFeedUnitEdge entry, Map metrics, LinkedHashMap extras) {
        if (config.enabled && entry != null) {
            final String cursor = ((GraphQLFeedUnitEdge) entry).getCursor();
            FeedEntry record = null;
            synchronized (this) {
                // Set before the ACTIVE check, so even calls that return early change the phase
                // updatePhase compares against.
                this.phase = phase;
                // Only the ACTIVE phase extracts (or reuses) and stores a record for this edge.
                if (AbrState.ACTIVE == phase) {
                    // A cursor is extracted only once; later ACTIVE calls reuse the first record
                    // along with its accumulated attributes.
                    if (entries.containsKey(cursor)) {
                        record = (FeedEntry) entries.get(cursor);
                    } else {
                        EdgeExtractor ext = extractor;
                        if (entry != null) {
                            int mode = 0;
                            if (ext.config.tracking) {
                                if (ext.config.enabled) {
                                    // The mode flag is reused: sponsored can be true only when
                                    // tracking, enabled and forceLoggingEnabled are all set.
                                    mode = ext.config.forceLoggingEnabled ? 1 : 0;
                                }
                                boolean sponsored = mode != 0 && ((GraphQLFeedUnitEdge) entry).isSponsored();
                                String title = null;
                                if (ext.config.enabled) {
                                    mode = ext.config.titleEnabled ? 1 : 0;
                                } else {
                                    mode = 0;
                                }
                                if (mode != 0) {
                                    title = ((BaseModelWithTree) entry).getTreeString(-1541495193, 65);
                                }
                                String feedId = ((BaseModelWithTree) entry).getTreeString(92655287, 64);
                                String trackingString = ((GraphQLFeedUnitEdge) entry).getTrackingString();
                                long itemId = ((GraphQLFeedUnitEdge) entry).getItemId();
                                if ((itemId != 0 && !TextUtils.isEmpty(feedId)) || sponsored) {
                                    record = new FeedEntry(feedId, (int) itemId, sponsored, title, trackingString);
                                }
                            } else {
                                // Without the tracking config, only GraphQLStory nodes with
                                // tracking info and a non-empty id yield a record; other unit
                                // types give null.
                                FeedUnit feedUnit = ((GraphQLFeedUnitEdge) entry).getNode();
                                if (feedUnit instanceof GraphQLStory) {
                                    GraphQLStory story = (GraphQLStory) feedUnit;
                                    if (story.hasTrackingInfo()) {
                                        GQLTypeModelWTreeShape node = story.getTrackingInfo();
                                        if (node != null) {
                                            String id = node.getStringAt(23);
                                            if (!TextUtils.isEmpty(id)) {
                                                record = new FeedEntry(id, node.getIntAt(186), node.getBooleanAt(387),
                                                        String.valueOf(node.getIntAt(2)), node.getStringAt(692));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returning here leaves the stored phase updated but logs nothing.
                    if (record == null) {
                        return;
                    }
                    // A record with an empty id is neither stored nor added to loggedIds, so the
                    // membership check below ends the call.
                    if (!TextUtils.isEmpty(cursor) && !TextUtils.isEmpty(record.id)) {
                        entries.put(cursor, record);
                        // Forced items always log; otherwise log only when the sampling policy selects the id.
                        boolean forced = record.forced;
                        if (impressionPolicy.isSampled(record.id) || forced) {
                            loggedIds.add(record.id);
                        }
                    }
                } else {
                    // Phases other than ACTIVE never create records, so an edge first seen outside
                    // ACTIVE finds null and returns.
                    record = (FeedEntry) entries.get(cursor);
                }
            }
            if (record == null) {
                return;
            }
            if (!loggedIds.contains(record.id)) {
                return;
            }
            // Resolve the abr state to report for this edge (null edge maps to the UNKNOWN state).
            Integer abrState = AbrState.UNKNOWN;
            if (entry != null) {
                abrState = AbrState.ACTIVE;
                boolean promoted = ((GraphQLFeedUnitEdge) entry).isPromoted();
                boolean handled = ((GraphQLFeedUnitEdge) entry).isHandled();
                // Not promoted and not handled stays ACTIVE, handled alone gives HANDLED, promoted
                // and handled gives PROMOTED_HANDLED, and promoted alone gives PROMOTED.
                if (!promoted) {
                    if (handled) {
                        abrState = AbrState.HANDLED;
                    }
                } else if (handled) {
                    abrState = AbrState.PROMOTED_HANDLED;
                } else {
                    abrState = AbrState.PROMOTED;
                }
            }
            String sessionId = ((SessionInfo) ServiceLocator.get(0, 49367, injector)).getSessionId();
            long elapsed = ((FeedLoadTimer) ServiceLocator.get(1, 33019, injector)).elapsed.get();
            MetricsBuilder builder;
            // The timer's elapsed value is the key into its timings and counts maps, and a missing
            // key writes 0; with elapsed 1200 and no matching entry, LOAD_TIME and LOAD_COUNT are
            // both 0.
            if (metrics != null && phase == AbrState.LOADED) {
                builder = new MetricsBuilder();
                Map timings = ((FeedLoadTimer) ServiceLocator.get(1, 33019, injector)).timings;
                Long elapsedKey = elapsed;
                Integer timing = (Integer) timings.get(elapsedKey);
                builder.put(AbrState.LOAD_TIME, timing == null ? 0 : timing.intValue());
                Integer count = (Integer) ((FeedLoadTimer) ServiceLocator.get(1, 33019, injector)).counts.get(elapsedKey);
                builder.put(AbrState.LOAD_COUNT, count == null ? 0 : count.intValue());
                metrics.putAll(builder.values);
            }
            // At COMPLETED the record's thirteen per-state metrics are copied into the caller's
            // map, which is changed in place just as in the LOADED branch.
            if (metrics != null && phase == AbrState.COMPLETED) {
                builder = new MetricsBuilder();
                builder.put(AbrState.LOADED, record.metric(AbrState.LOADED));
                builder.put(AbrState.COMPLETED, record.metric(AbrState.COMPLETED));
                builder.put(AbrState.HIDDEN, record.metric(AbrState.HIDDEN));
                builder.put(AbrState.REQUESTED, record.metric(AbrState.REQUESTED));
                builder.put(AbrState.LOAD_TIME, record.metric(AbrState.LOAD_TIME));
                builder.put(AbrState.LOAD_COUNT, record.metric(AbrState.LOAD_COUNT));
                builder.put(AbrState.RENDERED, record.metric(AbrState.RENDERED));
                builder.put(AbrState.BOUND, record.metric(AbrState.BOUND));
                builder.put(AbrState.PAUSED, record.metric(AbrState.PAUSED));
                builder.put(AbrState.RESUMED, record.metric(AbrState.RESUMED));
                builder.put(AbrState.SCROLLED, record.metric(AbrState.SCROLLED));
                builder.put(AbrState.FAILED, record.metric(AbrState.FAILED));
                builder.put(AbrState.RETRIED, record.metric(AbrState.RETRIED));
                metrics.putAll(builder.values);
            }
            if (extras != null) {
                record.extras = extras;
            }
            // The logger receives the record with any new extras already attached.
            logger.log(phase, abrState, record, metrics, sessionId, elapsed);
            if (metrics != null) {
                // Metrics from each logged phase pile up in the record's attributes, and a later
                // key overwrites an earlier one.
                record.attributes.putAll(metrics);
            }
            // After logging COMPLETED, the attributes and extras are cleared, but the record stays
            // in entries and its id stays in loggedIds, so the next cycle for this cursor starts
            // empty.
            if (phase == AbrState.COMPLETED) {
                record.attributes.clear();
                record.extras = null;
            }
        }
    }
}

/*
 * Each getter reads one config key through the GatekeeperStore from ExperimentProvider on every
 * call, so no value is cached here. The class also keeps a counter of edges that passed the gap
 * rules.
 */
package app.selfupdate;

/**
 * Config of the "desert" feed, the feed shown when regular stories run out (service 32963): how
 * recommendations are mixed in, capped per category and kept apart from the rest. Read from the
 * config store.
 */
public class DesertFeedGate {
    /**
     * Config ids read by the getters below; each id is read by exactly one getter.
     */
    static final long ENABLED = 907000141L;
    static final long GATE_OPEN = 907000142L;
    static final long ALT_GATE_OPEN = 907000143L;
    static final long ORGANIC_LIMIT = 907000144L;
    static final long ENGAGEMENT_LIMIT = 907000145L;
    static final long PROMOTION_LIMIT = 907000146L;
    static final long OTHER_LIMIT = 907000147L;
    static final long ONLY_USER_ORGANIC = 907000148L;
    static final long EOF_GAP = 907000149L;
    static final long RECOMMENDATION_GAP = 907000150L;
    static final long PROMOTION_CHECK = 907000151L;
    static final long STORIES_CHECK = 907000152L;
    static final long ORGANIC_CHECK = 907000153L;
    static final long GAP = 907000154L;
    static final long REVERSE_SCAN = 907000155L;
    static final long REMOVE_EDGE_IDS = 907000156L;
    static final long DESERT = 907000157L;
    static final long RECO_FILTER = 907000158L;

    private final GatekeeperStore config;

    public DesertFeedGate(Injector injector) {
        this.config = ExperimentProvider.get(injector);
    }

    public boolean isEnabled() {
        // The one-argument getBoolean supplies its own default for an unset key; only
        // shouldRemoveEdgeIds passes a default explicitly.
        return config.getBoolean(ENABLED);
    }

    public boolean isDesert() {
        return config.getBoolean(DESERT);
    }

    public boolean isGateOpen() {
        return config.getBoolean(GATE_OPEN);
    }

    public boolean isAltGateOpen() {
        return config.getBoolean(ALT_GATE_OPEN);
    }

    public int getOrganicLimit() {
        // The per-category caps default to 3 organic, 2 engagement, 1 promotion and 1 other when
        // the config gives no value.
        return config.getInt(ORGANIC_LIMIT, 3);
    }

    public int getEngagementLimit() {
        return config.getInt(ENGAGEMENT_LIMIT, 2);
    }

    public int getPromotionLimit() {
        return config.getInt(PROMOTION_LIMIT, 1);
    }

    public int getOtherLimit() {
        return config.getInt(OTHER_LIMIT, 1);
    }

    public boolean onlyUserOrganic() {
        return config.getBoolean(ONLY_USER_ORGANIC);
    }

    public boolean isEofGapEnabled() {
        return config.getBoolean(EOF_GAP);
    }

    public boolean isRecommendationGapEnabled() {
        return config.getBoolean(RECOMMENDATION_GAP);
    }

    public boolean isPromotionCheckEnabled() {
        return config.getBoolean(PROMOTION_CHECK);
    }

    public boolean isStoriesCheckEnabled() {
        return config.getBoolean(STORIES_CHECK);
    }

    public boolean isOrganicCheckEnabled() {
        return config.getBoolean(ORGANIC_CHECK);
    }

    public boolean isGapEnabled() {
        return config.getBoolean(GAP);
    }

    public boolean isReverseScanEnabled() {
        return config.getBoolean(REVERSE_SCAN);
    }

    public boolean shouldRemoveEdgeIds() {
        // Unlike the other switches, this one defaults to true, so edge ids are removed unless the
        // config turns it off.
        return config.getBoolean(REMOVE_EDGE_IDS, true);
    }

    /** Recommended stories are dropped from the organic ones when a session starts. */
    public boolean isRecoFilterEnabled() {
        return config.getBoolean(RECO_FILTER);
    }

    /** Edges that passed the gap rules without being held back. */
    public final java.util.concurrent.atomic.AtomicInteger gapRulePassed = new java.util.concurrent.atomic.AtomicInteger();

    /** An edge passed the gap rules. */
    public void onGapRuleApplied() {
        // incrementAndGet keeps the count correct when several threads apply the rules at once;
        // nothing here resets it.
        gapRulePassed.incrementAndGet();
    }
}

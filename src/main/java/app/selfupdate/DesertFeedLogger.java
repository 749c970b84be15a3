/*
 * Only stores a scope built from the injector and counters in public mutable fields. The upsell
 * position starts at -1, outside any valid position, and every other count starts at 0.
 */
package app.selfupdate;

/**
 * Counts of the desert feed in network responses (service 41622): recommendations and other
 * stories before and after the upsell unit, and where the upsell was.
 */
public class DesertFeedLogger {
    public final ScopeState injectionContext;
    public int edgeIndex;
    public int mUpsellPositionInNetworkResponse = -1;
    public int mRecoSizeBeforeUpsell;
    public int mNonRecoSizeBeforeUpsell;
    public int mRecoSizeAfterUpsell;
    public int mNonRecoSizeAfterUpsell;
    public boolean mHasNonRecoAfterUpsell;

    public DesertFeedLogger(Injector injector) {
        this.injectionContext = new ScopeState(3, injector);
    }
}

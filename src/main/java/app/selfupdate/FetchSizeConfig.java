/*
 * Holds the gate store and the context needed to size the feed's first fetches, plus public flags
 * and sizes that callers fill in; both sizes start at -1.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The sizes of the feed's first fetch of story sets and of people-you-may-know units: by default
 * as many as fit on the screen (one per 200 dp of its height, at least 2). Whether a size is
 * computed once is a gate read once.
 */
public final class FetchSizeConfig {
    public final GatekeeperStore gatekeeperStore;
    private final Context context;
    public boolean storysetLoaded;
    public boolean storysetCached;
    public int storysetSize = -1;
    public boolean pymlLoaded;
    public boolean pymlCached;
    public int pymlSize = -1;

    public FetchSizeConfig(Injector injector) {
        this.gatekeeperStore = ExperimentProvider.get(injector);
        this.context = (Context) ServiceLocator.lookup(-1, 41298, injector);
    }

    public int computeDefaultSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels become dp; a density of 0 or less falls back to 1 so the division stays finite.
        // Example: 2400 px at density 3 is 800 dp, and 800 / 200 gives 4; a 300 dp screen gives 1,
        // which is raised to the minimum of 2.
        float heightDp = metrics.heightPixels / (metrics.density > 0 ? metrics.density : 1f);
        return Math.max(2, (int) (heightDp / 200));
    }
}

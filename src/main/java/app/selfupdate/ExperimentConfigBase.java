/*
 * Default image-pipeline settings as overridable methods, plus one computed value, the memory
 * cache limit, which is set at construction and recomputed by refresh().
 */
package app.selfupdate;

/**
 * The image pipeline's settings with their defaults: caches on and sized from the heap, rounding
 * allowed, images loaded when mounted, prefetches allowed and logged, props compared before an
 * update. Subclasses read some of them from experiments.
 */
public class ExperimentConfigBase {
    private int memoryCacheSizeLimit;

    public ExperimentConfigBase() {
        // Runs refresh() so the limit is set before any getter is called. A subclass override of
        // refresh() also runs here, before that subclass's own fields are initialised.
        refresh();
    }

    /** Recomputes what depends on the device's state: the memory cache limit, an eighth of the heap. */
    public void refresh() {
        // maxMemory is in bytes; the cap keeps the int cast from overflowing on a very large heap,
        // e.g. a 512 MiB heap gives 67,108,864.
        memoryCacheSizeLimit = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    }

    public int getMemoryCacheSizeLimit() {
        return memoryCacheSizeLimit;
    }

    public boolean isCacheDisabled() {
        return false;
    }

    public boolean isRoundingEnabled() {
        return true;
    }

    public boolean useFastRounding() {
        return false;
    }

    /** The lowest level a request may fetch from (see ImageRequest.FULL_FETCH). */
    public int getRequestLevel() {
        return ImageRequest.FULL_FETCH;
    }

    public boolean isPreallocateDisabled() {
        return false;
    }

    /** A disabled pipeline keeps no load state between a component's lifecycle steps. */
    public boolean isDisabled() {
        return false;
    }

    public boolean isPrefetchAllowed() {
        return true;
    }

    public boolean shouldLogPrefetch() {
        return true;
    }

    /** How prefetches are made, as logged with each prefetch event. */
    public String getPrefetchInfo() {
        // Calls the overridable getters, so subclass values show up here. With the defaults it
        // yields "now=true,delayed=false,delay=false".
        return "now=" + isPrefetchNow() + ",delayed=" + isDelayed() + ",delay=" + shouldDelayPrefetch();
    }

    public boolean shouldDelayPrefetch() {
        return false;
    }

    /** True: the image loads when mounted; false: when bound. */
    public boolean isPrefetchNow() {
        return true;
    }

    public boolean isDelayed() {
        return false;
    }

    /** How a component's size follows the image (3: keep the aspect ratio). */
    public int getResizeMode() {
        return 3;
    }

    public boolean isResizeAllowed() {
        return true;
    }

    public boolean isComparable() {
        return true;
    }
}

/*
 * Creates one RichVideoPlayerErrorLogHelper lazily and hands back that same instance on every
 * later call.
 */
package app.selfupdate;

/** Gives the players' error log helper, made on first use. */
public final class ErrorLogHelperProvider {
    private RichVideoPlayerErrorLogHelper helper;

    /**
     * Synchronized so that two threads calling first at once still share one helper; the result is
     * typed Object, so callers cast it.
     */
    public synchronized Object get() {
        if (this.helper == null) {
            this.helper = new RichVideoPlayerErrorLogHelper();
        }
        return this.helper;
    }
}

/*
 * Writes formatted debug lines to a funnel debug sink when enabled, and sends errors to the
 * standard error logger in every case.
 */
package app.selfupdate;

import com.facebook.common.stringformat.StringFormatUtil;

public final class LiveFeedLogger {
    public ScopeState funnelHelper;

    public final boolean enabled;
    private final String tag;

    public LiveFeedLogger(ScopeStateHolder scope, LiveFeedGatekeeper gatekeeper, String tag) {
        this.funnelHelper = new ScopeState(1, scope);
        // The flag is read only when the logger is built, so a later change to gateA doesn't turn
        // an existing logger on or off.
        if (gatekeeper.gateA == null) {
            gatekeeper.gateA = false;
        }
        this.enabled = gatekeeper.gateA;
        this.tag = tag;
    }

    public final void logFormatted(String format, Object arg) {
        if (this.enabled) {
            ((FunnelDebugSink) ServiceLocator.get(0, 41725, this.funnelHelper)).write(StringFormatUtil.formatStrLocaleSafe(format, arg, null));
        }
    }

    public final void logError(String message, Throwable e) {
        // This call runs even when the logger is disabled, and only the sink write depends on the
        // flag.
        Logger3.logError(tag, e, message);
        if (this.enabled) {
            ((FunnelDebugSink) ServiceLocator.get(0, 41725, this.funnelHelper)).write(message + " : " + e);
        }
    }
}

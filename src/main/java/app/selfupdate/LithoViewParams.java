/*
 * A player params subtype that inflates a progress spinner and counts as equivalent by its two
 * fields.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.ProgressBar;

import java.util.Objects;

/**
 * The loading indicator component: a progress spinner that spins while autoLoad is set. Its
 * fallback config is the enclosing component's config; two indicators with the same settings are
 * the same component.
 */
public final class LithoViewParams extends PlayerParams {
    public Object fallbackConfig;
    public boolean autoLoad;

    public LithoViewParams() {
        super("LithoViewParams");
    }

    @Override
    public Object inflateView(Context context) {
        // A new view is built on every call, and autoLoad is read only at inflation, so a later
        // change doesn't reach an existing spinner.
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(this.autoLoad);
        return spinner;
    }

    @Override
    public boolean isEquivalentTo(PlayerParams other) {
        // The check compares only autoLoad and fallbackConfig, not the name passed to super;
        // Objects.equals treats two null configs as equal.
        return other instanceof LithoViewParams && ((LithoViewParams) other).autoLoad == this.autoLoad
                && Objects.equals(((LithoViewParams) other).fallbackConfig, this.fallbackConfig);
    }
}

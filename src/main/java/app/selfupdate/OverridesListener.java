/*
 * A future callback that clears the overrides it was built with when the future succeeds, ignoring
 * the result value. On failure it does nothing, so the overrides stay in place.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * When the language pack has loaded, drops the resource overrides made for the old texts.
 */
public final class OverridesListener implements FutureCallback<Object> {
    private final ResourceOverrides overrides;

    public OverridesListener(ResourceOverrides overrides) {
        this.overrides = overrides;
    }

    @Override
    public final void onSuccess(Object result) {
        this.overrides.clear();
    }

    @Override
    public final void onFailure(Throwable t) {
    }
}

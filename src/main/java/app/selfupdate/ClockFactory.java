/*
 * Has no state; each call to create() returns a new provider implementation that wraps the given
 * provider.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** Builds the clock-based tracker provider a sponsored story collection is given. */
public final class ClockFactory {
    private ClockFactory() {
    }

    public static NewsStoryProvider create(APAProviderShape0S0000000 provider) {
        return new NewsStoryProviderImpl(provider);
    }
}

/*
 * A one-field holder that keeps the assisted provider passed at construction.
 */
package app.selfupdate;

import com.facebook.inject.AssistedProvider;

/**
 * The video scrubber's player setup, made from its dependencies' assisted provider and not used
 * further: it keeps the provider.
 */
public final class PlayerSetup {
    public final AssistedProvider provider;

    public PlayerSetup(AssistedProvider provider) {
        this.provider = provider;
    }
}

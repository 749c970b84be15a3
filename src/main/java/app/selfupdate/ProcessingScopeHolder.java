package app.selfupdate;

import javax.inject.Singleton;

// ProcessingScopeHolder — singleton processor configured with a VideoFormatConfig.
@Singleton
public final class ProcessingScopeHolder extends ConfiguredProcessor {

    /**
     * Volatile, so a published instance is seen by every thread.
     */
    public static volatile ProcessingScopeHolder instance;

    public ProcessingScopeHolder(final VideoFormatConfig scope) {
        super(scope, true);
    }
}

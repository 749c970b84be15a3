/*
 * Holds one eagerly created instance that getInstance returns for any injector; it carries no
 * state.
 */
package surfaces;

import app.selfupdate.Injector;

/** The SMS features of the confirmation flow: codes read from messages. One per application. */
public final class SmsFeatureModule {
    private static final SmsFeatureModule INSTANCE = new SmsFeatureModule();

    private SmsFeatureModule() {
    }

    public static SmsFeatureModule getInstance(Injector injector) {
        return INSTANCE;
    }
}

/*
 * Reads the shipped config's flag 8333 through AppConfigStore on every call; the result is not
 * cached.
 */
package app.selfupdate;

/**
 * Whether React Native screens take their strings from the FBT language pack (service 8333): the
 * gatekeeper 8333 of the shipped config.
 */
public final class LanguagePackGate {
    public boolean isEnabled() {
        return AppConfigStore.getInstance().isEnabled(8333L);
    }
}

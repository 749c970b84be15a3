/*
 * Holds the app config store used as a gatekeeper. Instances come only from create, which uses
 * AppConfigStore's shared instance rather than anything from the injector.
 */
package app.selfupdate;

/** What the contact-point suggestion fetch checks before it asks the server. */
public final class SuggestionsHelper {
    public final AppConfigStore gatekeeperStore;

    private SuggestionsHelper(AppConfigStore gatekeeperStore) {
        this.gatekeeperStore = gatekeeperStore;
    }

    public static SuggestionsHelper create(Injector injector) {
        return new SuggestionsHelper(AppConfigStore.getInstance());
    }
}

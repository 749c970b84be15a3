/*
 * Checks the disabled setting afresh on every isDisabled call, using the config store found
 * through its scope. A change in the store therefore shows up on the next call, because nothing is
 * cached here.
 */
package internal;

import app.selfupdate.MobileConfigStore;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;

/**
 * The birthday story experiment (service 41114): disabled when the setting
 * "stories_birthday_cards_disabled" is on.
 */
public class StoryExperimentHelper {
    static final String DISABLED = "stories_birthday_cards_disabled";

    private final ScopeState scope;

    public StoryExperimentHelper(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    public boolean isDisabled() {
        return ((MobileConfigStore) ServiceLocator.get(0, 9875, scope)).isEnabled(DISABLED);
    }
}

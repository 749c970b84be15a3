/*
 * Each flag call looks up the gate service again from the scope state and casts it to
 * MobileConfigStore before asking for one named setting. Nothing is cached here.
 */
package app.selfupdate;

import internal.StoryFeatureFlags;

/**
 * The story viewer's feature config (service 41149): the scope its gates are looked up in, and
 * the story feature flags read from the settings "stories_birthday_cards_from_edges" and
 * "stories_admin_logging_disabled".
 */
public class FetchFeatureConfig implements StoryFeatureFlags {
    public final ScopeState serviceHolder;

    public FetchFeatureConfig(Injector injector) {
        this.serviceHolder = new ScopeState(1, injector);
    }

    private ExperimentGate gates() {
        // The looked-up object must also be a MobileConfigStore; otherwise the casts in both flag
        // methods throw ClassCastException.
        return (ExperimentGate) ServiceLocator.get(0, 9875, serviceHolder);
    }

    @Override
    public boolean isEnabled() {
        return ((MobileConfigStore) gates()).isEnabled("stories_birthday_cards_from_edges");
    }

    @Override
    public boolean isAdminLoggingDisabled() {
        return ((MobileConfigStore) gates()).isEnabled("stories_admin_logging_disabled");
    }
}

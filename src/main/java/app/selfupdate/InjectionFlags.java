package app.selfupdate;

/** How injected units are marked (settings): seen, and, when overrides are on, sponsored or ego. */
public final class InjectionFlags {
    public final boolean markSeen = AppConfigStore.getInstance().isEnabled("feed_injection_mark_seen");
    public final boolean overridesEnabled = AppConfigStore.getInstance().isEnabled("feed_injection_overrides");
    public final boolean forceSponsored = AppConfigStore.getInstance().isEnabled("feed_injection_force_sponsored");
    public final boolean forceEgo = AppConfigStore.getInstance().isEnabled("feed_injection_force_ego");
}

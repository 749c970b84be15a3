package app.selfupdate;

/** Whether injected units are shown as sponsored or as ads (settings). */
public final class InjectionSettings {
    public final boolean sponsoredOverride = AppConfigStore.getInstance().isEnabled("feed_injection_sponsored");
    public final boolean adOverride = AppConfigStore.getInstance().isEnabled("feed_injection_ad");
}

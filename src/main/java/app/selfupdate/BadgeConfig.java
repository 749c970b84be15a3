package app.selfupdate;

/**
 * How the living room's tabs show new items (service 26721): as a count, or as a dot. Read from
 * the shipped settings; neither is on unless they set it.
 */
public final class BadgeConfig {
    public static final String COUNT_MODE = "living_room.badge.count";
    public static final String INDICATOR_MODE = "living_room.badge.indicator";

    public boolean isCountMode() {
        return AppConfigStore.getInstance().isEnabled(COUNT_MODE);
    }

    public boolean isIndicatorMode() {
        return AppConfigStore.getInstance().isEnabled(INDICATOR_MODE);
    }
}

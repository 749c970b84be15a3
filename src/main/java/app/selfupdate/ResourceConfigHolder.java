/*
 * Static slot that stays null until code assigns it, so readers must check for null.
 */
package app.selfupdate;

/**
 * Holds the lazily created {@link ResourceConfig} singleton.
 */
public final class ResourceConfigHolder {
    public static ResourceConfig config;
}

/*
 * Two independent boolean switches. Implementations decide where their values come from.
 */
package internal;

/**
 * The story feature flags (service 41149): whether birthday cards come from the bucket's edges,
 * and whether the admin add-button exposure is logged.
 */
public interface StoryFeatureFlags {
    boolean isEnabled();

    boolean isAdminLoggingDisabled();
}

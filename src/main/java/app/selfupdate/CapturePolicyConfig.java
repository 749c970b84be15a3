package app.selfupdate;

/** The capture policy settings of an AR effect session, as the effect engine takes them. */
public final class CapturePolicyConfig {
}

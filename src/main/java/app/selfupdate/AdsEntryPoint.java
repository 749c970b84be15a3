package app.selfupdate;

/**
 * Stands in for the story ads entry point: ads are not served in this build.
 */
public final class AdsEntryPoint {
}

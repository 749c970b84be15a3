/*
 * Two constants that carry no data; the activity chooses its step by which one it receives.
 */
package app.selfupdate;

/**
 * What the self-update activity does with an operation: show its install prompt once the
 * download succeeded, or hand the APK to the installer.
 */
public enum UpdateAction {
    SUCCEEDED,
    INSTALL
}

/*
 * Holder of constant strings; the private constructor prevents instances.
 */
package app.selfupdate;

/**
 * Values the entity store records with its writes.
 */
public final class BootstrapLogKeys {
    /** The Android version the entities were written on. */
    public static final String SDK_VERSION = "sdk_version";

    private BootstrapLogKeys() {
    }
}

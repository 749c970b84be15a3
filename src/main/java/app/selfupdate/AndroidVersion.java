/*
 * Copies the Java major version once, when the class is initialised.
 */
package app.selfupdate;

/**
 * The runtime version the reflection accessor is chosen by: the Java major version.
 */
public final class AndroidVersion {
    public static final int version = JavaVersion.majorJavaVersion;

    private AndroidVersion() {
    }
}

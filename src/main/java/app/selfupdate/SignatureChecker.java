package app.selfupdate;

/**
 * Decides whether a downloaded APK is signed like the installed app.
 */
public interface SignatureChecker {
    boolean check(Operation operation);

    default boolean matchesInstalledSignature(Operation operation) {
        return check(operation);
    }
}

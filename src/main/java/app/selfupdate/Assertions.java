/*
 * Unlike Java's assert, the check always runs and throws IllegalStateException, whatever the VM's
 * assertion setting.
 */
package app.selfupdate;

/**
 * Checks of media code's assumptions; a failed check throws with the message.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}

/*
 * Maps a publish status code to its name.
 */
package app.selfupdate;

/** The final status of a publish session: 0 success, 1 error, 2 cancel, 3 timeout. */
public final class PublishStatus {
    private static final String[] NAMES = {"SUCCESS", "ERROR", "CANCEL", "TIMEOUT"};

    private PublishStatus() {
    }

    public static String toName(int status) {
        // Codes outside 0 to 3 come back as their digits, so 7 gives "7" and -1 gives "-1".
        return status >= 0 && status < NAMES.length ? NAMES[status] : String.valueOf(status);
    }
}

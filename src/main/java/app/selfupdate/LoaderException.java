/*
 * Checked exception whose message reports why a package could not be loaded.
 */
package app.selfupdate;

public final class LoaderException extends Exception {
    /**
     * The only constructor sets this to 1, so getMessage returns LoaderException{Package not
     * available}.
     */
    private final int reason;

    public LoaderException() {
        reason = 1;
    }

    @Override
    public final String getMessage() {
        int i = this.reason;
        String notAvailable =
                i != 1 ? i != 2 ? SharedStrings.$const$string(133) : "Package obsolete" : "Package not available";
        // The capacity adds 17 for the 16 characters of LoaderException{ plus the closing brace.
        return new StringBuilder(notAvailable.length() + 17)
                .append("LoaderException{")
                .append(notAvailable)
                .append("}")
                .toString();
    }
}

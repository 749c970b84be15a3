/*
 * Checked exception with an optional message and no cause.
 */
package app.selfupdate;

public final class MediaException2 extends Exception {
    public MediaException2() {
    }

    public MediaException2(String message) {
        super(message);
    }
}

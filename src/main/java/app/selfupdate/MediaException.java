/*
 * Checked base exception for the media errors here; its constructors forward message and cause to
 * Exception.
 */
package app.selfupdate;

public class MediaException extends Exception {
    public MediaException() {
        super();
    }

    public MediaException(String p0) {
        super(p0);
    }

    public MediaException(String p0, Throwable p1) {
        super(p0, p1);
    }

    public MediaException(Throwable p0) {
        super(p0);
    }
}

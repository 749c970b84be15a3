/*
 * Three constructors cover a message, a message with a cause, and a bare cause; each records the
 * step type alongside the IOException's message or cause.
 */
package app.selfupdate;

import java.io.IOException;

/** Failure of a media data source; {@link #type} tells the step: 1 open, 2 read, 3 close. */
public class DataSourceException extends IOException {
    public final int type;

    public DataSourceException(String message, DataSpec dataSpec, int type) {
        super(message);
        this.type = type;
    }

    public DataSourceException(String message, Throwable cause, DataSpec dataSpec, int type) {
        super(message, cause);
        this.type = type;
    }

    public DataSourceException(Throwable cause, DataSpec dataSpec, int type) {
        super(cause);
        this.type = type;
    }
}

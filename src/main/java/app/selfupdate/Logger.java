package app.selfupdate;

public final class Logger {

    public final UploadManager context;

    public Logger(final UploadManager context) {
        this.context = context;
    }

    /**
     * Passes the arguments unchanged to the manager's reporter.
     */
    public final void reportSoftError(final String nickname, final String message, final Exception error) {
        this.context.reporter.softReport(nickname, message, error);
    }
}

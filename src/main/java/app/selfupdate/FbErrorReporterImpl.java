/*
 * Forwards both softReport overloads unchanged to a wrapped ErrorReporter2. getInstance builds a
 * new wrapper around the reporter the ServiceLocator returns for the injector.
 */
package app.selfupdate;

/**
 * The error reporter the code is handed: reports go to the application's reporter (service 9850).
 */
public final class FbErrorReporterImpl implements FbErrorReporter {
    private final ErrorReporter2 reporter;

    public FbErrorReporterImpl(ErrorReporter2 reporter) {
        this.reporter = reporter;
    }

    /**
     * Each call allocates a fresh wrapper; the reporter inside is whatever the lookup returns.
     */
    public static FbErrorReporterImpl getInstance(Injector injector) {
        return new FbErrorReporterImpl((ErrorReporter2) ServiceLocator.lookup(-1, 9850, injector));
    }

    @Override
    public void softReport(String category, String message) {
        reporter.softReport(category, message);
    }

    @Override
    public void softReport(String category, String message, Throwable error) {
        reporter.softReport(category, message, error);
    }
}

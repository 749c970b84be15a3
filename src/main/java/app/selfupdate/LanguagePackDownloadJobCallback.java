/*
 * Receives the outcome of a scheduled language pack download run. A result is logged together with
 * the prefetch's Boolean; a failure is sent as a soft report to the error reporter.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Ends a run of the language pack download job: a finished run is logged, a failed one reported
 * to the job's error reporter.
 */
public final class LanguagePackDownloadJobCallback implements FutureCallback<Boolean> {
    private final LanguagePackDownloadJob job;

    public LanguagePackDownloadJobCallback(LanguagePackDownloadJob job) {
        this.job = job;
    }

    @Override
    public void onSuccess(Boolean done) {
        Logger3.info("LanguagePackDownloadJob", "Language pack download ended, done: %s", done);
    }

    /**
     * The error reporter is looked up on each failure from job.params, the application injector.
     */
    @Override
    public void onFailure(Throwable error) {
        ((ErrorReporter2) CrashReporterProvider.get(job.params)).softReport("LanguagePackDownloadJob", error);
    }
}

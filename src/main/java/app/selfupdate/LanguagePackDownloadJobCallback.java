package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Logs how a run of the language pack download job ended.
 */
public final class LanguagePackDownloadJobCallback implements FutureCallback<Boolean> {
    private final LanguagePackDownloadJob job;

    public LanguagePackDownloadJobCallback(LanguagePackDownloadJob job) {
        this.job = job;
    }

    @Override
    public void onSuccess(Boolean done) {
        Logger3.info("LanguagePackDownloadJob", "Language pack download for %s ended, done: %s", job.params, done);
    }

    @Override
    public void onFailure(Throwable error) {
        Logger3.warn("LanguagePackDownloadJob", error, "Language pack download for %s failed", job.params);
    }
}

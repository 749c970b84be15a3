package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Records how the language pack download job ended.
 */
public final class LanguagePackDownloadJobCallback implements FutureCallback<Boolean> {
    private final LanguagePackDownloadJob job;

    public LanguagePackDownloadJobCallback(LanguagePackDownloadJob job) {
        this.job = job;
    }

    @Override
    public void onSuccess(Boolean done) {
        job.lastResult = done;
    }

    @Override
    public void onFailure(Throwable error) {
        job.lastResult = Boolean.FALSE;
        Logger3.warn("LanguagePackDownloadJob", error, "Language pack download failed");
    }
}

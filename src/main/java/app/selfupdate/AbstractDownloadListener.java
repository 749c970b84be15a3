/*
 * Callback pair for one download. Both methods receive a DownloadResult, so failure details travel
 * in the same type as a success.
 */
package app.selfupdate;

/**
 * Subscriber of an image download told of its finished result or its failure.
 */
public abstract class AbstractDownloadListener {
    public abstract void onSuccess(DownloadResult result);

    public abstract void onFailure(DownloadResult result);
}

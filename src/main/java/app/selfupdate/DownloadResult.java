/*
 * Describes a finished image download, with its result and, on failure, the error text.
 */
package app.selfupdate;

/**
 * A finished image download: whether it succeeded, its result (an image handle the caller
 * closes) and, on failure, why.
 */
public interface DownloadResult {
    boolean isSuccess();

    Object getResult();

    String getErrorMessage();
}

/*
 * Filled in by a prefetch; callback is the handler that the download's body is given to.
 */
package app.selfupdate;

/**
 * What a prefetch has to download, if anything: the URL and who takes the body.
 */
public final class LanguagePackDownloadSpec {
    public boolean needsDownload;
    public String url;
    public DownloadResponseHandler callback;
}

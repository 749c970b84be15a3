/*
 * An unchanging result. ModuleDownloader sets successful to true only with status 200; a missing
 * module, for example, gives (false, 404).
 */
package app.selfupdate;

/**
 * How a module download ended: whether the server gave the module, and its HTTP status.
 */
public final class ModuleDownloadResult {
    public final boolean successful;
    public final int resultCode;

    public ModuleDownloadResult(boolean successful, int resultCode) {
        this.successful = successful;
        this.resultCode = resultCode;
    }
}

/*
 * Immutable carrier of the ABR video id that is sent with video requests.
 */
package app.selfupdate;

/**
 * What a video request tells the CDN for debugging: the ABR video id.
 */
public final class CdnDebugInfo {
    public final String abrVideoId;

    public CdnDebugInfo(String abrVideoId) {
        this.abrVideoId = abrVideoId;
    }
}

/*
 * Holds a saved video's id, its file path and a completion flag, all fixed when the record is
 * built.
 */
package app.selfupdate;

/**
 * A saved video's download: the video, the file it is written to and whether it is complete.
 */
public class DownloadRecord {

    public final String videoId;
    public final String filePath;
    public final boolean isComplete;

    public DownloadRecord(String videoId, String filePath, boolean isComplete) {
        this.videoId = videoId;
        this.filePath = filePath;
        this.isComplete = isComplete;
    }
}

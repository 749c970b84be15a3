/*
 * Carries a saved item's id and its new download status as service event 84.
 */
package app.selfupdate;

/** Event 84: a saved item's download changed state. */
public class DownloadStateEvent implements ServiceEvent {
    public static final int EVENT_ID = 84;

    public final DownloadStatus status;
    public final String itemId;

    public DownloadStateEvent(String itemId, DownloadStatus status) {
        this.itemId = itemId;
        this.status = status;
    }

    @Override
    public int getEventId() {
        // Every instance, subclasses included, reports id 84.
        return EVENT_ID;
    }
}

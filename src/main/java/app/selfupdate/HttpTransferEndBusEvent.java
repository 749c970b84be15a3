/*
 * Wraps a transfer-end event for the player bus. The code is fixed, so every instance reports 93
 * whatever the wrapped event holds.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;

/**
 * Bus event 93: a media transfer of the player ended.
 */
public final class HttpTransferEndBusEvent implements PlayerBusEvent {
    public final HttpTransferEndEvent transferEndEvent;

    public HttpTransferEndBusEvent(HttpTransferEndEvent transferEndEvent) {
        this.transferEndEvent = transferEndEvent;
    }

    @Override
    public int getEventCode() {
        return 93;
    }
}

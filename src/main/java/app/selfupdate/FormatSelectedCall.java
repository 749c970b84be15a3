/*
 * Captures the arguments of one format-selected callback for a warmed-up player's listener, so the
 * callback can be delivered later; all fields are final, though the debug list is stored as
 * passed.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

import java.util.List;

/**
 * A format selection queued for a warmed-up player's listener: the format, its track type and
 * debug info.
 */
public final class FormatSelectedCall {
    public final WarmUpPlayerListener listener;
    public final ParcelableFormat format;
    public final String trackType;
    public final List debugInfo;

    public FormatSelectedCall(WarmUpPlayerListener listener, ParcelableFormat format, String trackType, List debugInfo) {
        this.listener = listener;
        this.format = format;
        this.trackType = trackType;
        this.debugInfo = debugInfo;
    }
}

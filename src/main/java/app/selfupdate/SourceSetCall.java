/*
 * An immutable record of one queued call: the listener that will receive it and the four strings
 * it carries, all fixed at construction. Nothing here delivers the event; whoever drains the queue
 * reads the fields and calls the listener.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A log event queued for a warmed-up player's listener: its name, type, player origin and video
 * id.
 */
public final class SourceSetCall {
    public final WarmUpPlayerListener listener;
    public final String eventName;
    public final String eventType;
    public final String playerOrigin;
    public final String videoId;

    public SourceSetCall(WarmUpPlayerListener listener, String eventName, String eventType, String playerOrigin, String videoId) {
        this.listener = listener;
        this.eventName = eventName;
        this.eventType = eventType;
        this.playerOrigin = playerOrigin;
        this.videoId = videoId;
    }
}

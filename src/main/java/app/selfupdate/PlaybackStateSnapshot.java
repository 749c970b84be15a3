/*
 * Holds a player's playing flag and position, both fixed at construction, along with descriptive
 * video fields. Every other field is protected, so only subclasses and code in the same package
 * can set it. Each getter returns its field exactly as stored.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

/**
 * The player's state at the moment an event is logged: whether it plays, and its position; and
 * what the video is as its events log it: live (and a live stream or premiere), an ad, a gaming or
 * watch-party video, its broadcast status, projection, source type, story position (-1: none),
 * whether a companion event goes with its start, and extra params. A video's player params are
 * such a snapshot; values a snapshot isn't given stay unset.
 */
public class PlaybackStateSnapshot {
    /**
     * Private and final, so isPlaying is its only reader; positionMs, by contrast, is public.
     */
    private final boolean playing;
    public final int positionMs;
    protected boolean live;
    protected boolean liveStreaming;
    protected boolean premiere;
    protected boolean sponsored;
    protected boolean gaming;
    protected boolean watchParty;
    protected boolean companionEvent;
    /**
     * These three are typed Object and stay null until set, so their getters can return null.
     */
    protected Object broadcastStatus;
    protected Object projection;
    protected Object sourceType;
    /**
     * Starts at -1, so a snapshot that is never given a story position reports none rather than 0.
     */
    protected int storyPosition = -1;
    /**
     * Null until set, so code that reads getExtraParams has to handle null.
     */
    protected ImmutableMap extraParams;

    public PlaybackStateSnapshot(boolean playing, int positionMs) {
        this.playing = playing;
        this.positionMs = positionMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isLiveStreaming() {
        return liveStreaming;
    }

    public boolean isPremiere() {
        return premiere;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isGaming() {
        return gaming;
    }

    public boolean isWatchParty() {
        return watchParty;
    }

    public boolean needsCompanionEvent() {
        return companionEvent;
    }

    public Object getBroadcastStatus() {
        return broadcastStatus;
    }

    public Object getProjection() {
        return projection;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public int getStoryPosition() {
        return storyPosition;
    }

    public ImmutableMap getExtraParams() {
        return extraParams;
    }
}

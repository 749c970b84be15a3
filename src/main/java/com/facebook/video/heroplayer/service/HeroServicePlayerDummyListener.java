/*
 * Gives the player service a listener whose callbacks do nothing for a plain instance, while an
 * instance that is a WarmUpPlayerListener records seven of them as call objects added to its
 * pendingCalls. Every callback is final, so a subclass cannot override them. The instanceof check
 * at the top of each recording method picks the behaviour at run time, and the cast after it
 * always succeeds. Each call object takes the listener itself as its first argument, followed by
 * the callback's arguments unchanged. Nothing here reads or clears pendingCalls.
 */
package com.facebook.video.heroplayer.service;

import android.os.IBinder;

import app.selfupdate.CacheEventCall;
import app.selfupdate.FormatSelectedCall;
import app.selfupdate.PlaybackCompletedCall;
import app.selfupdate.PrefetchProgressCall;
import app.selfupdate.ResolutionCall;
import app.selfupdate.SourceSetCall;
import app.selfupdate.StateErrorCall;

import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

import java.util.List;

/**
 * Listener that ignores every callback, except that a {@link WarmUpPlayerListener}
 * queues some of them in its pending calls for later replay.
 */
public class HeroServicePlayerDummyListener implements HeroServicePlayerListener {
    /**
     * State, flag, source, update, cue and render-rect callbacks have empty bodies even on a
     * WarmUpPlayerListener, so they are dropped rather than queued.
     */
    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerStateChanged(ServicePlayerState servicePlayerState, LiveState liveState, boolean atLivehead) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerStateFlagChanged(ServicePlayerState servicePlayerState, boolean value) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerSourceChanged(ServicePlayerState servicePlayerState, String videoId) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerStateUpdated(ServicePlayerState servicePlayerState, boolean updateTimeRange) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onCuesChanged(List cues) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onVideoTrackUpdated(String id, boolean enabled, long animationDurationMs) {
        // A plain instance returns here at once; only a WarmUpPlayerListener goes on to record the
        // track id, enabled flag and animation duration in a CacheEventCall.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        listener.pendingCalls.add(new CacheEventCall(listener, id, enabled, animationDurationMs));
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onRenderRectChanged(int left, int top, int right, int bottom) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onFormatSelected(ParcelableFormat format, String trackType, List debugInfo) {
        // This is the same guard the other recording methods use, so a non-warm-up instance drops
        // the format selection without touching any state.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        // The format and debugInfo are stored as references for later replay; changes made to the debugInfo
        // by the caller before replay will show up in the replayed call.
        listener.pendingCalls.add(new FormatSelectedCall(listener, format, trackType, debugInfo));
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlaybackStarted() {
        // A playback start is recorded as a PlaybackCompletedCall; the class name is used as it
        // stands, since it is the only object queued here.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        // A playback start carries no arguments, so only the target listener is captured.
        listener.pendingCalls.add(new PlaybackCompletedCall(listener));
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onLogEvent(String eventName, String eventType, String playerOrigin, String videoId) {
        // The four strings go into the SourceSetCall in parameter order: eventName, eventType,
        // playerOrigin, then videoId. None of them is checked for null before it is stored.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        listener.pendingCalls.add(new SourceSetCall(listener, eventName, eventType, playerOrigin, videoId));
    }

    /**
     * Live-state, data, position and release callbacks are ignored for every instance, so a
     * release that arrives before replay leaves no entry in pendingCalls.
     */
    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onLiveStateChanged(LiveState liveState) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onDataReceived(byte[] data, long ptsUs) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlaybackPosition(ServicePlayerState servicePlayerState, long positionMs, String videoId) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerReleased(ServicePlayerState servicePlayerState) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerError(ServicePlayerState servicePlayerState, String errorCode) {
        // The error is recorded with the ServicePlayerState object and error code exactly as the
        // service passed them, and no other state is captured with it.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        listener.pendingCalls.add(new StateErrorCall(listener, servicePlayerState, errorCode));
    }

    /**
     * Sound, progress, buffer, details and time-range callbacks are likewise ignored, whatever the
     * instance's type.
     */
    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onSoundStateChanged(boolean muted) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerProgress(long progress, ServicePlayerState servicePlayerState) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onBufferPercentage(int percentage) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onPlayerDetails(ServicePlayerState servicePlayerState, boolean updateTimeRange, boolean seekRequiringReprepare, String reason, String message) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onTimeRangesChanged(List timeRanges) {
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onSizeChanged(int width, int height) {
        // A size change records width and height in a ResolutionCall. For example, a change to
        // 1280 by 720 followed by one to 640 by 360 adds two entries, because this code always
        // adds and never replaces an earlier one.
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        listener.pendingCalls.add(new ResolutionCall(listener, width, height));
    }

    @Override // com.facebook.video.heroplayer.ipc.HeroServicePlayerListener
    public final void onCustomEvent(String message, String extra) {
        if (!(this instanceof WarmUpPlayerListener)) {
            return;
        }
        WarmUpPlayerListener listener = (WarmUpPlayerListener) this;
        // Every custom event adds an entry, and nothing here merges repeats or caps the queue,
        // so a long run of updates grows it without limit.
        listener.pendingCalls.add(new PrefetchProgressCall(listener, message, extra));
    }

    /**
     * No binder object stands behind this listener, so a caller of asBinder gets null rather than
     * an IBinder it could send to another process.
     */
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return null;
    }
}

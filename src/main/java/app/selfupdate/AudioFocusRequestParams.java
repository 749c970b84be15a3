/*
 * An immutable bundle of everything AudioFocusService needs to build a platform AudioFocusRequest.
 * audioAttributes may be null, and the service then leaves the builder's default attributes.
 */
package app.selfupdate;

import android.os.Handler;

import androidx.media.AudioAttributesCompat;

/** An audio focus request: its kind, who hears of changes and on which handler, and its audio. */
public final class AudioFocusRequestParams {
    /**
     * One of AudioManager's AUDIOFOCUS_GAIN constants, passed to the request builder.
     */
    public final int focusGain;
    public final AudioFocusListener listener;
    public final Handler handler;
    public final AudioAttributesCompat audioAttributes;
    /**
     * Passed to setWillPauseWhenDucked: the system then reports a duck to the listener instead of
     * lowering the volume itself.
     */
    public final boolean willPauseWhenDucked;
    public final boolean acceptsDelayedFocusGain;

    public AudioFocusRequestParams(int focusGain, AudioFocusListener listener, Handler handler, AudioAttributesCompat audioAttributes,
            boolean willPauseWhenDucked, boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.handler = handler;
        this.audioAttributes = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }
}

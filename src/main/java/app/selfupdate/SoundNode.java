/*
 * Extends VectorNode2 with the sound player picked from the draw context.
 */
package app.selfupdate;

import android.media.MediaPlayer;

/**
 * A sound layer of the second format: the player of its sound, played in step with its time span.
 */
public final class SoundNode extends VectorNode2 {
    public final MediaPlayer player;

    public SoundNode(DrawContext2 context, VectorShape shape) {
        super(context, shape);
        // Null when the context has no sound list or when soundIndex lies past its end.
        this.player = context.sounds != null && shape.soundIndex < context.sounds.size() ? context.sounds.get(shape.soundIndex) : null;
    }
}

// Stands in for androidx.media.AudioAttributesCompat (AndroidX media, not on Maven Central): the
// audio attributes of a player, wrapping the platform's AudioAttributes.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesCompat {
    private final AudioAttributes attributes;

    public AudioAttributesCompat(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    /** The platform attributes. */
    public Object unwrap() {
        return attributes;
    }
}

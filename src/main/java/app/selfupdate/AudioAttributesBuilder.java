/*
 * Exposes one platform AudioAttributes.Builder, made with the object, for callers to configure and
 * build.
 */
package app.selfupdate;

import android.media.AudioAttributes;

/** Builds the audio attributes a player asks audio focus with. */
public final class AudioAttributesBuilder {
    public final AudioAttributes.Builder builder = new AudioAttributes.Builder();
}

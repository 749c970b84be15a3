/*
 * hasEffects is true when a music track is set or any of the three overlay lists holds an item; a
 * null list and an empty one both count as none.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Whether an upload's video carries effects: overlays, text, frames or a music track. */
public final class VideoEffectsUtil {
    private VideoEffectsUtil() {
    }

    public static boolean hasEffects(TranscodeSession session) {
        return session.musicTrackParams != null || notEmpty(session.editOverlays) || notEmpty(session.textOverlays)
                || notEmpty(session.frameOverlays);
    }

    private static boolean notEmpty(ImmutableList list) {
        return list != null && !list.isEmpty();
    }
}

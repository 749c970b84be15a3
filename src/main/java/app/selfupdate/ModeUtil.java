/*
 * Static helper with no instances; isAdaptive is true only for AbrState.PLAYING.
 */
package app.selfupdate;

/**
 * Playback modes of a photo view: adaptive while it plays, following the user's moves.
 */
public final class ModeUtil {
    private ModeUtil() {
    }

    public static boolean isAdaptive(Integer state) {
        return state == AbrState.PLAYING;
    }
}

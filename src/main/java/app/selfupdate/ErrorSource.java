/*
 * Lists the origins of playback errors, each carrying its lower-case name as the logged value.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * Which part of playback an error came from; value is the logged error domain.
 */
public enum ErrorSource {
    UNKNOWN,
    PLAYER_ERROR,
    MANIFEST,
    DECODER,
    AUDIO,
    BLACK_SCREEN,
    EXOPLAYER2_SOURCE,
    EXOPLAYER2_RENDERER,
    EXOPLAYER2_UNEXPECTED;

    /**
     * Locale.US keeps the lower-casing independent of the device locale; EXOPLAYER2_SOURCE gives
     * "exoplayer2_source".
     */
    public final String value = name().toLowerCase(Locale.US);
}

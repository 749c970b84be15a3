/*
 * Implementations return an AbrDecision holding the chosen Format and its strings. formatInfoMap
 * is a raw Map, so its keys and values have no compile-time type and must be cast.
 */
package app.selfupdate;

import com.google.android.exoplayer2.Format;

import java.util.Map;

/**
 * Chooses the next format of a track from the candidates (highest bit rate first), the current
 * format and the playback input.
 */
public interface AbrPolicy {
    AbrDecision chooseFormat(AbrInput input, Format[] deliveryCandidates, Map formatInfoMap, Format current,
            int minIndex, int maxIndex);

    boolean isAbrEnabled();
}

/*
 * A single-method callback, so a lambda can implement it; the list parameter is raw-typed.
 */
package app.selfupdate;

import java.util.List;

/**
 * Told of the subtitle cues to show now (an empty list clears them).
 */
public interface CueListener {
    void onCues(List cues);
}

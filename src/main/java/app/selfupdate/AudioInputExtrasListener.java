/*
 * One callback taking a raw Map, so its key and value types are not checked.
 */
package app.selfupdate;

import java.util.Map;

/** Logs the state of an audio input whose reads fail (the extras AudioRecordMonitor gathers). */
public interface AudioInputExtrasListener {
    void logAudioInputExtrasMap(Map extras);
}

/*
 * A stall record: position and start are fixed at creation, while duration and json are filled in
 * later.
 */
package app.selfupdate;

import org.json.JSONObject;

/**
 * One stall: the video position it happened at, when it started and how long it lasted (ms), and
 * its JSON form once a log has built it.
 */
public final class StallEvent {
    public final long position;
    public final long startTime;
    /**
     * Zero until StallTracker.onStallEnd sets it.
     */
    public long duration;
    public JSONObject json;

    public StallEvent(long position, long startTime) {
        this.position = position;
        this.startTime = startTime;
    }
}

/*
 * A shared timestamp of when the feed's current load began.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicLong;

/**
 * When the feed's current load started (service 33019), as a new fetch session sets it.
 */
public abstract class InitialFetchLoadTimer {
    /**
     * Stays 0 until a fetch session stores a start time; it is atomic so any thread can read it.
     */
    public final AtomicLong loadStartTime = new AtomicLong();
}

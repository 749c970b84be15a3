/*
 * Subclasses supply the delay before the first run and the spacing between later runs, both in
 * milliseconds.
 */
package app.selfupdate;

import java.util.concurrent.Future;

/** A task run at a fixed period while the video plays; future is its schedule while it runs. */
public abstract class RepeatingTask implements RichVideoPlayerTask, Runnable {
    public Future future;

    public abstract long getInitialDelayMs();

    public abstract long getPeriodMs();
}

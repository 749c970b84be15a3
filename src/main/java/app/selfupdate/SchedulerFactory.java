/*
 * Each call receives the handler the scheduler runs on and the consumer it feeds, and passes the
 * int through as given.
 */
package app.selfupdate;

import android.os.Handler;

/**
 * Makes the frame scheduler of a stream, running on the given handler and feeding the consumer.
 */
public interface SchedulerFactory {
    FrameScheduler createFrameScheduler(Handler handler, int i, FrameConsumer frameConsumer);
}

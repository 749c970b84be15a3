/*
 * Creates passthrough schedulers and ignores the int argument, unlike the surface scheduler
 * factory, which passes it on.
 */
package app.selfupdate;

import android.os.Handler;

public final class PassthroughSchedulerFactory implements SchedulerFactory {

    @Override
    public FrameScheduler createFrameScheduler(Handler handler, int i, FrameConsumer frameConsumer) {
        return new PassthroughFrameScheduler(handler, frameConsumer);
    }
}

/*
 * Creates SurfaceFrameScheduler instances, passing the handler, the int argument and the frame
 * consumer through unchanged.
 */
package app.selfupdate;

import android.os.Handler;

public final class SurfaceSchedulerFactory implements SchedulerFactory {

    @Override
    public FrameScheduler createFrameScheduler(Handler handler, int i, FrameConsumer frameConsumer) {
        return new SurfaceFrameScheduler(handler, i, frameConsumer);
    }
}

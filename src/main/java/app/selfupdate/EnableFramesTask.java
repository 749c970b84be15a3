/*
 * Posted by the scheduler's start method to turn frame delivery on from the handler thread, where
 * the other scheduler state also changes.
 */
package app.selfupdate;

public final class EnableFramesTask
        implements Runnable
{

    public final PassthroughFrameScheduler owner;

    public EnableFramesTask(PassthroughFrameScheduler passthroughFrameScheduler) {
        this.owner = passthroughFrameScheduler;
    }

    @Override
    public void run() {
        this.owner.frameEnabled = true;
    }
}

/*
 * Scheduled at the task's period, each tick checks the controller's state and then hands the task
 * to the main handler, so the task itself runs on the main thread.
 */
package app.selfupdate;

/** Each period, runs a controller's repeating task on the main thread while the video plays. */
public final class RepeatingTaskRunnable implements Runnable {
    private final PlaybackControllerImpl controller;
    private final RepeatingTask task;

    public RepeatingTaskRunnable(PlaybackControllerImpl controller, RepeatingTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void run() {
        // A tick that comes while the player is not playing is skipped, not cancelled: the
        // schedule keeps running and the task resumes with playback.
        if (this.controller.mState == PlaybackState.PLAYING) {
            this.controller.mMainHandler.post(this.task);
        }
    }
}

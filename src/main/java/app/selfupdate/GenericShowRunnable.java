/*
 * Posted by scheduleStart; on the main looper it starts audio and then the animation of
 * DelightsGenericLauncher.
 */
package app.selfupdate;

public final class GenericShowRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.delights.floating.launcher.DelightsGenericLauncher$3";
    public final DelightsGenericLauncher launcher;

    public GenericShowRunnable(DelightsGenericLauncher delightsGenericLauncher) {
        this.launcher = delightsGenericLauncher;
    }

    @Override
    public final void run() {
        // A reset before this runs nulls the view or the animation, and the start is then skipped.
        if (this.launcher.floatingView != null && this.launcher.animatedImage != null) {
            ((AudioController) ServiceLocator.get(1, 33927, this.launcher.injector)).start();
            this.launcher.animatedImage.start();
        }
    }
}

/*
 * Runs on the main looper after the scheduled delay and starts audio, then the animation, for the
 * floating launcher.
 */
package app.selfupdate;

public final class FloatingShowRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.delights.floating.launcher.DelightsFloatingGenericLauncher$3";
    public final DelightsFloatingLauncher launcher;

    public FloatingShowRunnable(DelightsFloatingLauncher delightsFloatingLauncher) {
        this.launcher = delightsFloatingLauncher;
    }

    @Override
    public final void run() {
        // Rechecked because a reset or a new show in the meantime may have cleared the view, model
        // or animation; in that case nothing starts.
        if (this.launcher.floatingView != null && DelightsFloatingLauncher.hasValidImageUri(this.launcher.model) && this.launcher.animatedImage != null) {
            ((AudioController) ServiceLocator.get(1, 33927, this.launcher.injector)).start();
            this.launcher.animatedImage.start();
        }
    }
}

/*
 * Image callback for DelightsFloatingLauncher. A loaded animation is stored, given the launcher's
 * animator listener and marked ready, after which scheduleStart may post the start. A failed load
 * is logged and reported, and imageReady stays false, so nothing starts.
 */
package app.selfupdate;

public final class FloatingImageCallback extends BaseImageCallback {
    public final DelightsFloatingLauncher launcher;

    public FloatingImageCallback(DelightsFloatingLauncher delightsFloatingLauncher) {
        this.launcher = delightsFloatingLauncher;
    }

    @Override
    public final void onImageLoaded(AnimationDrawableApi animationDrawableApi) {
        DelightsFloatingLauncher delightsFloatingLauncher = this.launcher;
        delightsFloatingLauncher.animatedImage = animationDrawableApi;
        // Attaching the listener here lets the end of the animation trigger the launcher's
        // teardown.
        delightsFloatingLauncher.animatedImage.addAnimationListener(delightsFloatingLauncher.animatorListener);
        this.launcher.imageReady = true;
        DelightsFloatingLauncher.scheduleStart(this.launcher);
    }

    public final void onImageLoadFailed(Throwable error) {
        Logger3.error(DelightsFloatingLauncher.CLASS_NAME, "Failed to load image", error);
        ErrorReporter errorReporter = (ErrorReporter) ServiceLocator.get(3, 17592, this.launcher.injector);
        String message = StringUtils2.concat("Failed to load image:", error.toString());
        errorReporter.report(message);
    }
}

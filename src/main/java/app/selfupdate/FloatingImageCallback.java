package app.selfupdate;

/**
 * Image callbacks for DelightsFloatingLauncher.
 */
public final class FloatingImageCallback extends BaseImageCallback {
    public final DelightsFloatingLauncher launcher;

    public FloatingImageCallback(DelightsFloatingLauncher delightsFloatingLauncher) {
        this.launcher = delightsFloatingLauncher;
    }

    @Override
    public final void onImageLoaded(AnimationDrawableApi animationDrawableApi) {
        DelightsFloatingLauncher delightsFloatingLauncher = this.launcher;
        delightsFloatingLauncher.animatedImage = animationDrawableApi;
        delightsFloatingLauncher.animatedImage.addAnimationListener(delightsFloatingLauncher.animatorListener);
        this.launcher.imageReady = true;
        DelightsFloatingLauncher.scheduleStart(this.launcher);
    }

    /**
     * imageReady stays false after a failure, so nothing starts.
     */
    public final void onImageLoadFailed(Throwable th) {
        Logger3.error(DelightsFloatingLauncher.CLASS_NAME, "Failed to load image", th);
        ErrorReporter errorReporter = (ErrorReporter) ServiceLocator.get(3, 17592, this.launcher.injector);
        String string2 = StringUtils2.concat("Failed to load image:", th.toString());
        errorReporter.report(string2);
    }
}

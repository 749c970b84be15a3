/*
 * Image controller listener for DelightsGenericLauncher. When the final image arrives, it
 * recomputes the window layout from the image info and the dispatcher's model and anchor point,
 * then applies it to the shown window. For an animated image, it also stores the animation and
 * marks the image ready so the start can be scheduled. Load failures are logged and reported,
 * leaving the image not ready.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

public final class DelightsImageListener2
        extends BaseImageLoadListener {
    public final DelightsGenericLauncher launcher;

    public DelightsImageListener2(DelightsGenericLauncher delightsGenericLauncher) {
        this.launcher = delightsGenericLauncher;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        LoadedImageInfo loadedImageInfo = (LoadedImageInfo) imageInfo;
        // The dispatcher is reached through the launcher's listener; with no listener, the window
        // keeps the layout it was shown with.
        DelightsLauncherListener delightsLauncherListener = this.launcher.listener;
        if (delightsLauncherListener != null) {
            DelightsLauncherDispatcher delightsLauncherDispatcher = delightsLauncherListener.dispatcher;
            DelightsGenericLauncher delightsGenericLauncher = delightsLauncherDispatcher.launcher;
            WindowParamsFactory windowParamsFactory = (WindowParamsFactory) ServiceLocator.get(0, 32923, delightsLauncherDispatcher.injector);
            Context context = delightsLauncherDispatcher.context;
            WindowManager.LayoutParams layoutParams = windowParamsFactory.createParams(context, loadedImageInfo, delightsLauncherDispatcher.model, delightsLauncherDispatcher.anchorPoint);
            ViewWindowManager viewWindowManager = (ViewWindowManager) ServiceLocator.get(0, 32924, delightsGenericLauncher.injector);
            // Null after resetState, so a layout update arriving after a reset is skipped instead
            // of touching a removed view.
            WindowManager manager = viewWindowManager.windowManager;
            if (manager != null) {
                manager.updateViewLayout(viewWindowManager.view, layoutParams);
            }
        }
        // Only a ForwardingAnimatable wrapping an AnimationDrawableApi counts; for any other
        // image, imageReady stays false and no start is posted from here.
        if (animatable instanceof ForwardingAnimatable) {
            Drawable current = ((ForwardingAnimatable) animatable).getCurrent();
            if (current instanceof AnimationDrawableApi) {
                this.launcher.animatedImage = (AnimationDrawableApi) current;
                DelightsGenericLauncher delightsGenericLauncher = this.launcher;
                delightsGenericLauncher.animatedImage.addAnimationListener(delightsGenericLauncher.animatorListener);
                this.launcher.imageReady = true;
                DelightsGenericLauncher.scheduleStart(this.launcher);
            }
        }
    }

    @Override
    public final void onLoadFailure(String id, Throwable th) {
        Logger3.error(DelightsGenericLauncher.CLASS_NAME, "Failed to load image", th);
        ErrorReporter errorReporter = (ErrorReporter) ServiceLocator.get(2, 17592, this.launcher.injector);
        String message = StringUtils2.concat("Failed to load image:", th.toString());
        errorReporter.report(message);
    }
}

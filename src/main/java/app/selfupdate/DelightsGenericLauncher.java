/*
 * Shows a floating animated image over the current activity from ready-made DelightsLaunchParams,
 * with audio when the params carry an audio URI. show resets the previous state and validates the
 * context and params. It then adds the window at once with the params' layout, starts any audio
 * preparation and builds the image request with DelightsImageListener2 as its listener. That
 * listener resizes the window and marks the image ready, the audio callbacks mark audio ready, and
 * scheduleStart posts startRunnable once both are. GenericAnimatorListener resets everything at
 * animation end and reaches the players through listener.
 */
package app.selfupdate;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.inject.ContextScoped;
import com.facebook.prefs.shared.FbSharedPreferences;

@ContextScoped
public final class DelightsGenericLauncher
        implements AudioPreparedListener, CallerContextable {
    public static final String __redex_internal_original_name = "com.facebook.delights.floating.launcher.DelightsGenericLauncher";
    public static final Class CLASS_NAME = DelightsGenericLauncher.class;
    public static InjectionState sInstanceHolder = null;
    public IconView floatingView;
    public AnimationDrawableApi animatedImage;
    private final DelightsImageRequestBuilder requestBuilder;
    public ScopeState injector;
    /**
     * Set by the dispatcher before show and not cleared by resetState, so the image and animator
     * listeners can still reach the dispatcher after a reset.
     */
    public DelightsLauncherListener listener;
    /**
     * Null before the first show, after a rejected show and after resetState; scheduleStart then
     * uses a delay of 0.
     */
    private DelightsLaunchParams launchParams;
    /**
     * Clock time of the last accepted show; the start delay counts from here.
     */
    private long shownAt = 0L;
    public boolean imageReady = false;
    public boolean audioReady = false;

    public DelightsGenericLauncher(Injector injector) {
        this.injector = new ScopeState(4, injector);
        this.requestBuilder = DelightsImageRequestBuilder.get(injector);
    }

    public final void show(Context context, DelightsLaunchParams delightsLaunchParams) {
        // The reset runs before validation, so even a rejected call removes the window, animation
        // and audio of the previous show.
        DelightsGenericLauncher.resetState(this);
        Activity activity = context != null ? (Activity) ContextUtils.getContextOfType(context, Activity.class) : null;
        // All of these must hold: a non-null context, an API level above 5, an activity in the
        // context that is not finishing, and params with trackingData and layoutParams. Otherwise
        // the call ends after the reset.
        if (!(context == null || Build.VERSION.SDK_INT <= 5 || activity == null || activity.isFinishing() || delightsLaunchParams == null || delightsLaunchParams.trackingData == null || delightsLaunchParams.layoutParams == null)) {
            this.launchParams = delightsLaunchParams;
            this.shownAt = Clock4.instance.now();
            this.floatingView = new IconView(context);
            // Without an audio URI, audio is ready from the start and only the image gates the
            // start.
            this.audioReady = this.launchParams.audioUri == null;
            if (!this.audioReady) {
                ((AudioController) ServiceLocator.get(1, 33927, this.injector)).prepare(this.launchParams.audioUri, this);
            }
            // A half-transparent black background is set only when the preference is on and
            // setBackground exists, from API level 16.
            if (((FbSharedPreferences) ServiceLocator.get(3, 34166, this.injector)).Arb(DelightsExperiments.TRANSPARENT_BACKGROUND, false) && Build.VERSION.SDK_INT >= 16) {
                this.floatingView.setBackground(new ColorDrawable(Integer.MIN_VALUE));
            }
            // The builder is a shared instance, so each show sets the hierarchy, caller context,
            // tracking, listener and URI again before build.
            DelightsImageRequestBuilder delightsImageRequestBuilder = this.requestBuilder;
            delightsImageRequestBuilder.setHierarchy(this.floatingView.getHierarchy());
            delightsImageRequestBuilder.setCallerContext(CallerContext.A05(DelightsFloatingLauncher.class));
            delightsImageRequestBuilder.setTrackingParams(new TrackingParams(this.launchParams.trackingData, true));
            delightsImageRequestBuilder.setControllerListener(this.imageControllerListener);
            delightsImageRequestBuilder.setUri(this.launchParams.trackingData.getUri());
            ImageController imageController = delightsImageRequestBuilder.build();
            // The window appears now with the params' layout; DelightsImageListener2 updates that
            // layout once the final image is known.
            this.floatingView.setController(imageController);
            ((ViewWindowManager) ServiceLocator.get(0, 32924, this.injector)).show(this.floatingView, this.launchParams.layoutParams);
        }
    }

    /**
     * The failure is reported and audio is then treated as ready, so the animation still runs
     * without sound.
     */
    public final void onAudioPrepareFailed(Throwable th) {
        ((ErrorReporter) ServiceLocator.get(2, 17592, this.injector)).report(StringUtils2.concat("Failed to prepare for audio:", th.toString()));
        this.audioReady = true;
        DelightsGenericLauncher.scheduleStart(this);
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.audioReady = true;
        DelightsGenericLauncher.scheduleStart(this);
    }

    /**
     * Unlike the floating launcher's reset, this one also resets audio. Removing the window and
     * clearing the manager's view and window manager makes DelightsImageListener2 skip layout
     * updates afterwards.
     */
    public static void resetState(DelightsGenericLauncher delightsGenericLauncher) {
        delightsGenericLauncher.floatingView = null;
        AnimationDrawableApi animationDrawableApi = delightsGenericLauncher.animatedImage;
        if (animationDrawableApi != null) {
            animationDrawableApi.stop();
            delightsGenericLauncher.animatedImage = null;
        }
        delightsGenericLauncher.launchParams = null;
        ViewWindowManager viewWindowManager = (ViewWindowManager) ServiceLocator.get(0, 32924, delightsGenericLauncher.injector);
        ViewWindowManager.removeView(viewWindowManager.view);
        viewWindowManager.view = null;
        viewWindowManager.windowManager = null;
        ((AudioController) ServiceLocator.get(1, 33927, delightsGenericLauncher.injector)).reset();
    }

    // Starts audio and animation once both are ready, after the launch delay (in seconds) since show.
    public static void scheduleStart(DelightsGenericLauncher delightsGenericLauncher) {
        // Example: delaySeconds 2 and 500 ms since show give 2000 - 500 = 1500 ms; once the
        // elapsed time passes the delay, the wait is clamped to 0.
        if (delightsGenericLauncher.imageReady && delightsGenericLauncher.audioReady) {
            long l = Clock4.instance.now() - delightsGenericLauncher.shownAt;
            DelightsLaunchParams delightsLaunchParams = delightsGenericLauncher.launchParams;
            long l2 = delightsLaunchParams != null ? Math.max(0L, delightsLaunchParams.delaySeconds * 1000L - l) : 0L;
            new Handler(Looper.getMainLooper()).postDelayed(delightsGenericLauncher.startRunnable, l2);
        }
    }

    /**
     * These initializers run before the constructor body, so the listeners exist before show hands
     * them out.
     */
    private final ImageLoadListener imageControllerListener = new DelightsImageListener2(this);

    public final Animator.AnimatorListener animatorListener = new GenericAnimatorListener(this);

    private final Runnable startRunnable = new GenericShowRunnable(this);
}

/*
 * Plays a floating animated image over the current activity for a story-style model, with audio
 * when the model has an audio string. show checks the model and the shown-count cap, clears the
 * previous view and audio, then creates an IconView and starts the image request and any audio
 * preparation. Image readiness comes from FloatingImageCallback and audio readiness from
 * onPrepared or onAudioPrepareFailed; each calls scheduleStart, which posts startRunnable only
 * once both flags are true. DelightsDownloadListener adds the window when the download succeeds,
 * and FloatingAnimatorListener tears everything down when the animation ends.
 */
package app.selfupdate;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.inject.ContextScoped;
import com.facebook.prefs.shared.FbSharedPreferences;

@ContextScoped
public final class DelightsFloatingLauncher
        implements AudioPreparedListener, CallerContextable {
    public static final String __redex_internal_original_name = "com.facebook.delights.floating.launcher.DelightsFloatingGenericLauncher";
    public static final Class CLASS_NAME = DelightsFloatingLauncher.class;
    public static InjectionState sInstanceHolder = null;
    /**
     * Null until show creates it and again after resetState; the runnable and listeners test it to
     * see whether a show is still current.
     */
    public IconView floatingView;
    public AnimationDrawableApi animatedImage;
    private final DelightsSettings settings;
    public final AudioPlayerProvider primaryAudioPlayer;
    public final SecondaryAudioPlayerProvider secondaryAudioPlayer;
    public final ImageRequestHelper requestBuilder;
    public ScopeState injector;
    /**
     * Read through the GQLTypeModelWTreeShape1S0000000 helpers: string 0 is used as the image URI,
     * string 1 as the audio URI, string 2 as the text, and numeric field 2 as the start delay in
     * seconds.
     */
    public Object model;
    public Point anchorPoint;
    /**
     * Set at the start of every show call, even one that returns early; scheduleStart subtracts it
     * from the current time, so the delay counts from show and not from when loading finished.
     */
    private long lastShownTime = 0L;
    /**
     * Both flags must be true before scheduleStart posts the start; show sets their initial values
     * and the image and audio callbacks flip them.
     */
    public boolean imageReady = false;
    public boolean audioReady = false;

    public DelightsFloatingLauncher(Injector injector) {
        this.injector = new ScopeState(5, injector);
        this.requestBuilder = new ImageRequestHelper(injector);
        this.settings = DelightsSettings.get(injector);
        ContextProvider.register(injector);
        this.primaryAudioPlayer = AudioPlayerProvider.get(injector);
        this.secondaryAudioPlayer = SecondaryAudioPlayerProvider.get(injector);
    }

    public final void show(Context context, Object model, String delightType, Point point) {
        this.lastShownTime = Clock4.instance.now();
        // "text_delights" shows stop once shownCount exceeds maxCount; other types ignore the cap.
        // delightType must not be null.
        if (context == null || !DelightsFloatingLauncher.hasValidImageUri(model) || delightType.equals("text_delights") && ((DelightsSettingsImpl) this.settings).getShownCount() > ((DelightsSettingsImpl) this.settings).getMaxCount()) {
            return;
        }
        this.model = model;
        // Audio counts as ready up front when the model has no audio string, so the start then
        // waits only for the image.
        this.audioReady = this.model == null || GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 1) == null || !(Uri.parse(GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 1)) != null);
        this.imageReady = !DelightsFloatingLauncher.hasValidImageUri(this.model);
        this.anchorPoint = point;
        // Clears the previous view, animation and window before this show builds new ones; audio
        // is reset on the next line because this resetState does not touch it.
        DelightsFloatingLauncher.resetState(this);
        ((AudioController) ServiceLocator.get(1, 33927, this.injector)).reset();
        // A finishing activity gets nothing shown; a context with no activity is still allowed
        // through.
        Activity activity = (Activity) ContextUtils.getContextOfType(context, Activity.class);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (!DelightsFloatingLauncher.hasValidImageUri(this.model)) {
            return;
        }
        // resetState has just set floatingView to null, so a fresh IconView is created for each
        // show that gets this far.
        if (this.floatingView == null) {
            this.floatingView = new IconView(context);
            // Integer.MIN_VALUE as an ARGB color is 0x80000000, a half-transparent black;
            // View.setBackground needs API level 16.
            if (((FbSharedPreferences) ServiceLocator.get(4, 34166, this.injector)).Arb(DelightsExperiments.TRANSPARENT_BACKGROUND, false) && Build.VERSION.SDK_INT >= 16) {
                this.floatingView.setBackground(new ColorDrawable(Integer.MIN_VALUE));
            }
        }
        if (Build.VERSION.SDK_INT < 5 || this.floatingView == null) {
            return;
        }
        // Preparation reports back to this object through onPrepared or onAudioPrepareFailed.
        if (!this.audioReady) {
            ((AudioController) ServiceLocator.get(1, 33927, this.injector)).prepare(Uri.parse(GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 1)), this);
        }
        // The helper is a field shared across shows, so each call overwrites type, text, URI and
        // listener before building.
        ImageRequestHelper imageRequestHelper = this.requestBuilder;
        imageRequestHelper.dataBuilder.type = delightType;
        imageRequestHelper.dataBuilder.text = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 2);
        imageRequestHelper.dataBuilder.imageUri = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 0);
        imageRequestHelper.listener = this.imageListener;
        imageRequestHelper.builder.setHierarchy(this.floatingView.getHierarchy());
        imageRequestHelper.builder.setCallerContext(CallerContext.A05(DelightsFloatingLauncher.class));
        ImageController imageController = imageRequestHelper.build();
        this.floatingView.setController(imageController);
        // The download listener adds the floating window on success, while the image callback set
        // above separately marks the image ready.
        imageController.getDataSource().subscribe(new DelightsDownloadListener(this), ExecutorProvider.get());
    }

    /**
     * A failed preparation is reported and then treated as ready, so the animation still starts,
     * only without sound.
     */
    public final void onAudioPrepareFailed(Throwable th) {
        ((ErrorReporter) ServiceLocator.get(3, 17592, this.injector)).report(StringUtils2.concat("Failed to prepare for audio:", th.toString()));
        this.audioReady = true;
        DelightsFloatingLauncher.scheduleStart(this);
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.audioReady = true;
        DelightsFloatingLauncher.scheduleStart(this);
    }

    /**
     * True only for a non-null model whose string 0 is non-null and parses to a Uri; show,
     * scheduleStart, the download listener and the start runnable all re-check it.
     */
    public static boolean hasValidImageUri(Object model) {
        if (model != null) {
            String imageUri = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) model, 0);
            if (imageUri != null && Uri.parse(imageUri) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also called when the animation ends. Removes the window view and clears the manager's view
     * and window-manager references, so no stale window remains for a later show.
     */
    public static void resetState(DelightsFloatingLauncher delightsFloatingLauncher) {
        delightsFloatingLauncher.floatingView = null;
        AnimationDrawableApi animationDrawableApi = delightsFloatingLauncher.animatedImage;
        if (animationDrawableApi != null) {
            animationDrawableApi.stop();
            delightsFloatingLauncher.animatedImage = null;
        }
        ViewWindowManager viewWindowManager = (ViewWindowManager) ServiceLocator.get(0, 32924, delightsFloatingLauncher.injector);
        ViewWindowManager.removeView(viewWindowManager.view);
        viewWindowManager.view = null;
        viewWindowManager.windowManager = null;
    }

    // Starts audio and animation once both are ready, after the model's delay (in seconds) since show.
    public static void scheduleStart(DelightsFloatingLauncher delightsFloatingLauncher) {
        // Example: with a delay of 3 seconds and 1200 ms since show, the start is posted after
        // 3000 - 1200 = 1800 ms. If 5000 ms have passed, the negative result is clamped to 0.
        // Whichever of the image and audio callbacks arrives last is the one that posts.
        if (DelightsFloatingLauncher.hasValidImageUri(delightsFloatingLauncher.model) && delightsFloatingLauncher.imageReady && delightsFloatingLauncher.audioReady) {
            long l = Clock4.instance.now() - delightsFloatingLauncher.lastShownTime;
            new Handler(Looper.getMainLooper()).postDelayed(delightsFloatingLauncher.startRunnable,
                    (long) Math.max(0.0, GQLTypeModelWTreeShape1S0000000.A00((StoryNode) delightsFloatingLauncher.model, 2) * 1000.0 - l));
        }
    }

    /**
     * These initializers run before the constructor body, so each wrapper of this launcher exists
     * before show can use it.
     */
    public final BaseImageCallback imageListener = new FloatingImageCallback(this);

    public final Animator.AnimatorListener animatorListener = new FloatingAnimatorListener(this);

    private final Runnable startRunnable = new FloatingShowRunnable(this);
}

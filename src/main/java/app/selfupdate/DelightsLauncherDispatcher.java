/*
 * Turns a story model into a launch of the shared DelightsGenericLauncher. Each public entry picks
 * a variant from the model, sets the play flag on one of the two audio players and calls
 * showFloating. showFloating checks the context, the variant and the shown count, builds tracking
 * data and default window params, and passes them to the launcher. The context, model and anchor
 * point it stores are read later by DelightsImageListener2 and GenericAnimatorListener through
 * launchListener.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;

import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;

public final class DelightsLauncherDispatcher {
    public final AudioPlayerProvider primaryAudioPlayer;
    public final SecondaryAudioPlayerProvider secondaryAudioPlayer;
    public final DelightsGenericLauncher launcher;
    public final DelightsSettings settings;
    public ScopeState injector;
    /**
     * Handed to the launcher before each show, so the launcher's callbacks can reach this
     * dispatcher's context, model and players.
     */
    public final DelightsLauncherListener launchListener = new DelightsLauncherListener(this);
    public Context context;
    public Object model;
    public Point anchorPoint;

    public DelightsLauncherDispatcher(Injector injector) {
        this.injector = new ScopeState(1, injector);
        DelightsGenericLauncher delightsGenericLauncher;
        // Locks the launcher class so one thread at a time obtains the scoped instance; the holder
        // is released on both the normal and the throwing path.
        synchronized (DelightsGenericLauncher.class) {
            InjectionState injectionState = DelightsGenericLauncher.sInstanceHolder = InjectionState.obtain(DelightsGenericLauncher.sInstanceHolder);
            InjectionState current;
            try {
                // The launcher is built with the holder's scope injector only when shouldCreate
                // returns true; otherwise the instance already in the holder is reused.
                if (injectionState.shouldCreate(injector)) {
                    Injector scopeInjector = (Injector) DelightsGenericLauncher.sInstanceHolder.getScopeInjector();
                    DelightsGenericLauncher.sInstanceHolder.instance = new DelightsGenericLauncher(scopeInjector);
                }
                current = DelightsGenericLauncher.sInstanceHolder;
                delightsGenericLauncher = (DelightsGenericLauncher) current.instance;
            } catch (Throwable e) {
                DelightsGenericLauncher.sInstanceHolder.release();
                throw e;
            }
            current.release();
        }
        this.launcher = delightsGenericLauncher;
        this.primaryAudioPlayer = AudioPlayerProvider.get(injector);
        this.secondaryAudioPlayer = SecondaryAudioPlayerProvider.get(injector);
        this.settings = DelightsSettings.get(injector);
    }

    public final void showImageVariant(Context context, Object object) {
        // Variant 2 goes with the secondary player here, variant 1 with the primary player in
        // showAudioVariant; a null model or variant does nothing.
        if (object != null) {
            Object variant = GQLTypeModelWTreeShape1S0000000.AKA((StoryNode) object, 2);
            if (variant != null) {
                ((AudioPlayer) this.secondaryAudioPlayer).shouldPlay = true;
                this.showFloating(context, variant);
            }
        }
    }

    public final void showAudioVariant(Context context, Object object) {
        if (object != null) {
            Object variant = GQLTypeModelWTreeShape1S0000000.AKA((StoryNode) object, 1);
            if (variant != null) {
                ((AudioPlayer) this.primaryAudioPlayer).shouldPlay = true;
                this.showFloating(context, variant);
            }
        }
    }

    private final void showFloating(Context context, Object object) {
        // Stored before validation, so even a rejected call replaces the context that
        // GenericAnimatorListener later passes to the players.
        this.context = context;
        Activity activity = context != null ? (Activity) ContextUtils.getContextOfType(context, Activity.class) : null;
        // Shown only with a context in a non-finishing activity on API level above 5, a variant
        // with text (string 2) and a parseable image URI (string 0), and a shown count below the
        // max. With maxCount 3, a shownCount of 3 is already refused.
        if (!(context == null || Build.VERSION.SDK_INT <= 5 || activity == null || activity.isFinishing() || object == null || GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) object, 2) == null || GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) object, 0) == null || Uri.parse(GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) object, 0)) == null || ((DelightsSettingsImpl) this.settings).getShownCount() >= ((DelightsSettingsImpl) this.settings).getMaxCount())) {
            this.model = object;
            // No anchor point, so DelightsImageListener2 later passes a null anchor when it
            // recomputes the layout.
            this.anchorPoint = null;
            TrackingDataBuilder trackingDataBuilder = (TrackingDataBuilder) ServiceLocator.getById(41392, this.injector);
            trackingDataBuilder.type = "text_delights";
            trackingDataBuilder.text = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 2);
            trackingDataBuilder.imageUri = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 0);
            TrackingData trackingData = trackingDataBuilder.build();
            DelightsLaunchParamsBuilder delightsLaunchParamsBuilder = new DelightsLaunchParamsBuilder();
            delightsLaunchParamsBuilder.trackingData = trackingData;
            String audioUri = GQLTypeModelWTreeShape1S0000000.AKB((StoryNode) this.model, 1);
            if (audioUri == null) {
                delightsLaunchParamsBuilder.audioUri = null;
            } else {
                delightsLaunchParamsBuilder.audioUri = Uri.parse(audioUri);
            }
            // Any fractional part of the delay is dropped by the cast to long.
            delightsLaunchParamsBuilder.delaySeconds = (long) GQLTypeModelWTreeShape1S0000000.A00((StoryNode) this.model, 2);
            WindowParamsFactory windowParamsFactory = (WindowParamsFactory) ServiceLocator.get(0, 32923, this.injector);
            Context context2 = this.context;
            // Default params place the window before the image size is known; the image listener
            // replaces them once the final image arrives.
            delightsLaunchParamsBuilder.layoutParams = windowParamsFactory.createDefaultParams(context2);
            DelightsLaunchParams delightsLaunchParams = new DelightsLaunchParams(delightsLaunchParamsBuilder);
            // The listener must be set before show, because show starts the image request whose
            // callbacks read it.
            this.launcher.listener = this.launchListener;
            this.launcher.show(context, delightsLaunchParams);
        }
    }
}

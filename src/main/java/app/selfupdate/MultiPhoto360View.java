/*
 * A 360-degree photo view that frames a square image between two shade views and switches between
 * a shaded state and an unshaded, touch-driven one. show() and hide() bracket each display: show
 * resets the viewport controller's pan and zoom memory and registers the mode listener, and hide
 * saves or evicts the photo's angles and unregisters it. enterFullscreen and exitFullscreen
 * animate the shades over 300 ms while the pan-zoom animator moves the field of view, and the mode
 * field records the state so touch and tap handling can branch on it.
 */
package app.selfupdate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.List;

public final class MultiPhoto360View extends SphericalPhotoView2 implements Photo360Api {
    /**
     * Holds an AbrState constant read by onTouchEvent, onConfigurationChanged and the tap and mode
     * listeners; show() first sets it to NORMAL.
     */
    public Integer mode;
    public ModeListenerRegistry eventBus;
    public PhotoStateManager photoStateManager;
    /**
     * Set by setResetPending and cleared by show(); onStop2 reads it to choose between stopping
     * the loading indicator's repeat and running exitFullscreen.
     */
    private boolean resetPending;
    /**
     * Full-width strips whose heights setPanelHeight sets to frame the square image.
     */
    private final View topShade = new View(getContext());
    private final View bottomShade = new View(getContext());
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this));
    public final PhotoViewportController viewportController = new PhotoViewportController();
    private final ModeListener modeListener = new ModeHandler(this);
    /**
     * Shared by every animator that createHeightAnimator builds.
     */
    private final ValueAnimator.AnimatorUpdateListener heightUpdateListener = new HeightAnimatorListener(this);

    public MultiPhoto360View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Handler();
        ServiceLocator serviceLocator = ServiceLocator.get(getContext());
        this.photoStateManager = PhotoStateManager.from(serviceLocator);
        this.eventBus = ModeListenerRegistry.from(serviceLocator);
        PhotoViewportController photoViewportController = this.viewportController;
        // The contains check keeps the controller from being registered twice for frame updates.
        if (!this.frameListeners.contains(photoViewportController)) {
            this.frameListeners.add(photoViewportController);
        }
        this.topShade.setBackgroundResource(2131099816);
        // -1 is MATCH_PARENT and 48 is Gravity.TOP, so this shade spans the top with zero height
        // until setPanelHeight runs; the bottom shade uses 80, Gravity.BOTTOM.
        this.topShade.setLayoutParams(new FrameLayout.LayoutParams(-1, 0, 48));
        addView(this.topShade);
        this.bottomShade.setBackgroundResource(2131099816);
        this.bottomShade.setLayoutParams(new FrameLayout.LayoutParams(-1, 0, 80));
        addView(this.bottomShade);
    }

    public final void loadPhotoParams(SphericalPhotoParams params, CallerContext ctx, String cacheId, Uri fallbackUri, Integer abrState, LoadExtras extras) {
        bindPhoto(params, ctx, cacheId, abrState, extras);
        // If a layout arrived before any photo state existed, setPhotoState applies it now.
        this.viewportController.setPhotoState(this.photoParams, this.photoState, this.panZoomAnimator);
        // Posted to run later on the UI thread; ResizeRunnable does nothing while the height is
        // still 0.
        post(new ResizeRunnable(this));
        this.photoState.setFovLimit(computeFov());
        // Local photos load only the fallback URI and load nothing when it is null; other photos
        // load photoParams.imageUrl.
        if (this.isLocalPhoto) {
            if (fallbackUri != null) {
                startImageRequest(PhotoRequestBuilder.forUri(fallbackUri).build(), ctx);
                return;
            }
            return;
        }
        startRemoteRequest(PhotoRequestBuilder.forUri(Uri.parse(this.photoParams.imageUrl)).build(), ctx);
    }

    public final void loadUri(Uri uri, CallerContext ctx) {
        // A null URI is ignored; otherwise the image becomes visible (0 is View.VISIBLE), the
        // indicator starts and a resize is posted.
        if (uri != null) {
            startImageRequest(PhotoRequestBuilder.forUri(uri).build(), ctx);
            this.photoImageView.setVisibility(0);
            this.loadingIndicator.start();
            post(new ResizeRunnable(this));
        }
    }

    /**
     * Chooses between the photo's default field of view and that value divided by 0.8. The
     * candidate is the smallest of 110 and the photo's horizontal and vertical fields of view;
     * reaching default/0.8 selects the wider value. Example: default 70 gives 87.5, so a candidate
     * of 100 returns 87.5 and a candidate of 80 returns 70.
     */
    private float computeFov() {
        SphericalPhotoParams params = this.photoParams;
        float fov = Math.min(110.0f, Math.min(FovCalculator.horizontalFov(params), FovCalculator.verticalFov(params)));
        if (fov >= params.getDefaultFov() / 0.8f) {
            return params.getDefaultFov() / 0.8f;
        }
        return params.getDefaultFov();
    }

    public final void show() {
        // Overlay and image setup run only on supported devices; the state resets below run
        // always.
        if (DeviceSupport.isSupported(getContext())) {
            if (this.photoOverlay.getParent() == null) {
                // Index 0 puts the overlay beneath the shade views added in the constructor.
                addView(this.photoOverlay, 0);
            }
            if (AccessibilityUtil.isEnabled(this.interactionState)) {
                resetView();
                // 8 is View.GONE; the loading indicator is shown fully opaque at offset 100
                // instead.
                this.photoImageView.setVisibility(8);
                LoadingIndicator indicator = this.loadingIndicator;
                indicator.setAlpha(1.0f);
                indicator.setOffset(100.0f);
            } else {
                this.photoImageView.setVisibility(0);
                this.loadingIndicator.start();
                showPhoto();
            }
        }
        this.resetPending = false;
        PhotoViewportController pvc = this.viewportController;
        // With lastZoom 70 and both pans zeroed, the first onFrameUpdate measures translation from
        // the centre and scale as 70 over that frame's fov.
        pvc.lastZoom = 70.0f;
        OffsetVector offsetVector = pvc.currentPan;
        offsetVector.offsetX = 0.0f;
        offsetVector.offsetY = 0.0f;
        OffsetVector offsetVector2 = pvc.lastPan;
        offsetVector2.offsetX = 0.0f;
        offsetVector2.offsetY = 0.0f;
        post(new ResizeRunnable(this));
        this.eventBus.listeners.add(this.modeListener);
        this.mode = AbrState.NORMAL;
    }

    public final void hide() {
        // When AccessibilityUtil.isEnabled holds, the current view angles are saved under the
        // photo id; otherwise cached state for a non-empty id is evicted.
        if (AccessibilityUtil.isEnabled(this.interactionState)) {
            this.photoStateManager.savePhotoState(getPhotoId(), this.photoState.getViewAngles());
        } else {
            String photoId = getPhotoId();
            if (photoId != null && !photoId.isEmpty()) {
                this.photoStateManager.stateCache.evict(photoId);
            }
        }
        this.mode = AbrState.NORMAL;
        if (DeviceSupport.isSupported(getContext()) && this.photoOverlay.getParent() != null) {
            removeView(this.photoOverlay);
        }
        // Undoes the registration made in show().
        this.eventBus.listeners.remove(this.modeListener);
        releaseRenderer();
    }

    public final void pauseTouch() {
        // From NORMAL, exitFullscreen runs first and its FULLSCREEN mode is then replaced by
        // PAUSED; touch on photoState is switched off either way.
        if (this.mode == AbrState.NORMAL) {
            exitFullscreen(this);
        }
        this.mode = AbrState.PAUSED;
        this.photoState.setTouchEnabled(false);
    }

    public final void enableTouch() {
        // FULLSCREEN is a mode in which onTouchEvent passes gestures to the sphere view.
        this.mode = AbrState.FULLSCREEN;
        this.photoState.setTouchEnabled(true);
    }

    public final PanZoomController getPanZoomController() {
        return this.viewportController.gestureController;
    }

    public final void setResetPending() {
        this.resetPending = true;
    }

    /**
     * onStop fully hides and releases the renderer, while onPause only pauses it.
     */
    public final void onStop() {
        hide();
    }

    public final void onPause() {
        pauseRenderer();
    }

    @Override
    public final void onStop2() {
        // A pending reset leaves the shades as they are, stops the indicator repeating (repeat
        // mode 1 is ValueAnimator.RESTART) and drops its pending callback; otherwise
        // exitFullscreen collapses the shades.
        if (this.resetPending) {
            LoadingIndicator indicator = this.loadingIndicator;
            indicator.animator.setRepeatCount(0);
            indicator.animator.setRepeatMode(1);
            indicator.pendingCallback = null;
        } else {
            exitFullscreen(this);
        }
        this.photoImageView.setVisibility(8);
        SphericalContainerView sphericalContainer = this.gestureHandler;
        SphericalPhotoParams photoParams = this.photoParams;
        // The sphere view is reset before it is reloaded with the current params and the
        // container's overlay callback.
        sphericalContainer.sphereView.reset();
        sphericalContainer.sphereView.load(photoParams, true, false, sphericalContainer.overlay);
        this.gestureHandler.sphereView.setClickable(true);
        logRendererSetup();
        updateFovText();
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void addViewportListener(ViewportListener listener) {
        // The list is copy-on-write, so changes during a dispatch do not disturb the loop in
        // progress.
        this.viewportController.viewportListeners.add(listener);
    }

    @Override
    public final void removeViewportListener(ViewportListener listener) {
        this.viewportController.viewportListeners.remove(listener);
    }

    /**
     * Grows both shades from 0 to (height - width) / 2 over 300 ms while the field of view
     * animates to computeFov(), and sets mode NORMAL. Example: a 1080x1920 view gets two 420-pixel
     * shades around a 1080-pixel square.
     */
    public static void enterFullscreen(MultiPhoto360View panel360View) {
        LoadingIndicator indicator = panel360View.loadingIndicator;
        indicator.setAlpha(1.0f);
        indicator.setOffset(100.0f);
        panel360View.mode = AbrState.NORMAL;
        panel360View.createHeightAnimator(0, (panel360View.getHeight() - panel360View.getWidth()) >> 1).start();
        panel360View.panZoomAnimator.animateFov(panel360View.computeFov(), 300);
    }

    /**
     * Reverse of enterFullscreen: stops the indicator, sets mode FULLSCREEN, sends onShow to each
     * viewport listener, shrinks the shades to 0 and animates to the photo's default field of view
     * over 300 ms.
     */
    public static void exitFullscreen(MultiPhoto360View panel360View) {
        panel360View.loadingIndicator.stop();
        panel360View.mode = AbrState.FULLSCREEN;
        for (ViewportListener viewportListener : (List<ViewportListener>) panel360View.viewportController.viewportListeners) {
            viewportListener.onShow();
        }
        panel360View.createHeightAnimator((panel360View.getHeight() - panel360View.getWidth()) >> 1, 0).start();
        panel360View.panZoomAnimator.animateFov(panel360View.photoParams.getDefaultFov(), 300);
    }

    /**
     * Each call builds a fresh 300 ms ease-in-out int animator; the caller must start it.
     */
    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(start, end);
        heightAnimator.setDuration(300L);
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.addUpdateListener(this.heightUpdateListener);
        return heightAnimator;
    }

    /**
     * Both shades always get the same height, keeping the image centred; requestLayout makes the
     * new heights take effect.
     */
    public static void setPanelHeight(MultiPhoto360View panel360View, int height) {
        panel360View.topShade.getLayoutParams().height = height;
        panel360View.topShade.requestLayout();
        panel360View.bottomShade.getLayoutParams().height = height;
        panel360View.bottomShade.requestLayout();
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only NORMAL, the shaded mode, re-posts the resize so the shades follow the new size
        // after a configuration change.
        if (this.mode == AbrState.NORMAL) {
            post(new ResizeRunnable(this));
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the controller's viewRect, used for tap normalisation and frame translation,
        // matched to the view's bounds.
        this.viewportController.onLayoutChanged(changed, left, top, right, bottom);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // In FULLSCREEN or PAUSED, a first or extra finger down (actions 0 and 5, ACTION_DOWN and
        // ACTION_POINTER_DOWN) stops the parent intercepting, so drags stay here.
        if ((this.mode == AbrState.FULLSCREEN || this.mode == AbrState.PAUSED) && (event.getAction() == 0 || event.getAction() == 5)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // TapGestureListener.onDown returns true, so the detector reports every ACTION_DOWN as
        // handled and it returns here; events the detector does not consume fall through.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (this.mode == AbrState.FULLSCREEN || this.mode == AbrState.PAUSED) {
            SphereView sphereView = this.gestureHandler.sphereView;
            if (sphereView != null) {
                sphereView.notifyTouch();
            }
            return super.onTouchEvent(event);
        }
        // Outside FULLSCREEN and PAUSED, unconsumed events are left to the parent.
        return false;
    }
}

/*
 * Lifecycle calls only move viewMode between AbrState.ACTIVE and AbrState.PAUSED, while showPhoto,
 * releaseRenderer and resetView drive loading and the camera. Loading runs through a
 * PhotoLoadListener created on first use and shared by every later call. Several fields are second
 * names for inherited ones. The photo, request and load paths all assume the concrete view is a
 * SphericalPhotoView2.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.List;

import javax.inject.Provider;

/**
 * A 360 photo view rendered on a sphere (the SphereView of its layout, its tile host). It starts
 * when attached to a window and detaches with it; showing the photo hands the sphere over from
 * the flat preview (onStop2) and loads its tiles or image. Its camera (photo controller, or photo
 * state) tells the frame listeners (also its gesture listeners) of each change and is animated
 * by its camera animator (or pan and zoom animator); drags turn it, and a change of size sets its
 * aspect.
 */
public abstract class SphericalPhotoViewBase extends PhotoViewBase {
    public SphericalPhotoParams photoParams;
    public SphereView tileHost;
    public PhotoState photoController;
    public PhotoState photoState;
    /**
     * These five fields alias inherited objects, read once right after the superclass constructor
     * has run. The two listener lists are one list, and both animators are one camera.
     */
    public final List gestureListeners = listeners;
    public final List frameListeners = listeners;
    public final ViewportAnimator cameraAnimator = camera;
    public final ViewportAnimator panZoomAnimator = camera;
    public final InteractionHolder interactionState = interactionHolder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Provider<ControllerBuilder> builderProvider;
    public final View photoOverlay;
    /**
     * Starts paused until onStart, onResume or attachment marks it active.
     */
    public Integer viewMode = AbrState.PAUSED;
    public boolean isLocalPhoto;
    private LoadCallbacks loadCallbacks;

    protected SphericalPhotoViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Injector injector = ServiceLocator.get(context);
        // Looks the builder up from the injector on every get, not just once.
        builderProvider = () -> ControllerBuilder.get(injector);
        photoOverlay = new View(context);
        photoOverlay.setBackgroundColor(Color.BLACK);
    }

    /** The camera of the photo. */
    public PhotoState createController() {
        // Records touchController as photoState, which resetView reads, so resetView relies on
        // this having run.
        photoState = touchController;
        return touchController;
    }

    public Drawable getPlaceholder() {
        return new ColorDrawable(Color.DKGRAY);
    }

    public void setPhotoParams(SphericalPhotoParams photo) {
        this.photoParams = photo;
        this.params = photo;
        String scheme = photo.imageUrl == null ? null : Uri.parse(photo.imageUrl).getScheme();
        // Local means a file or content scheme; a null or schemeless URL counts as remote.
        this.isLocalPhoto = "file".equals(scheme) || "content".equals(scheme);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SphericalContainerView) {
            // The sphere comes from a SphericalContainerView child; a later such child replaces
            // it.
            tileHost = ((SphericalContainerView) child).sphereView;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the superclass detaches, the reverse of the attach order.
        onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero height is skipped so the aspect never divides by zero; 1080 by 1920 gives 0.5625.
        if (height > 0) {
            touchController.setAspect((float) width / height);
        }
    }

    public void onStart() {
        viewMode = AbrState.ACTIVE;
    }

    public void onResume() {
        viewMode = AbrState.ACTIVE;
    }

    public void onPause2() {
        viewMode = AbrState.PAUSED;
    }

    /** The flat preview gives way to the sphere. */
    public void onStop2() {
        placeholder.setVisibility(GONE);
    }

    public void onDestroy() {
        releaseRenderer();
    }

    /** Stops; true if it was active. */
    public boolean onDetach() {
        // Tells callers whether there was anything to stop; a second call in a row returns false.
        boolean active = viewMode == AbrState.ACTIVE;
        viewMode = AbrState.PAUSED;
        return active;
    }

    /** Hands the view over to the sphere and loads the photo's tiles or image. */
    public void showPhoto() {
        if (photoParams == null) {
            return;
        }
        // Order matters: the preview is hidden, earlier loads are cancelled, and only then does
        // the new load start.
        onStop2();
        LoadCallbacks callbacks = loadCallbacks();
        callbacks.cancelAll();
        callbacks.onLoad();
    }

    /** Back to where the photo is first seen. */
    public void resetView() {
        if (photoParams != null) {
            // Pitch comes from A01 cast to float and yaw from B53(); photoState must already be
            // set, as createController does.
            photoState.setPitchYaw((float) photoParams.A01, photoParams.B53());
            photoState.setFov(photoParams.B4s());
        }
    }

    /** Stops the loads and empties the sphere. */
    public void releaseRenderer() {
        loadCallbacks().cancelAll();
        // The sphere may be absent until a SphericalContainerView child is added.
        if (tileHost != null) {
            tileHost.reset();
        }
    }

    public void pauseRenderer() {
        onPause2();
    }

    /** Fetches the photo's image for the sphere. */
    public void startRemoteRequest(ImageFetchRequest request, CallerContext callerContext) {
        // Requires this view to be a SphericalPhotoView2; the request and caller context are
        // stored there before the fetch starts.
        SphericalPhotoView2 view = (SphericalPhotoView2) this;
        view.pendingRequest = request;
        view.callerContext = callerContext;
        SphericalPhotoView2.requestPhoto(view);
    }

    private LoadCallbacks loadCallbacks() {
        // Created once and reused, so cancelAll always reaches the same listener that started the
        // loads.
        if (loadCallbacks == null) {
            loadCallbacks = new PhotoLoadListener((SphericalPhotoView2) this);
        }
        return loadCallbacks;
    }
}

/*
 * The listener list, the touch controller and the animator are built in field order, each from the
 * one before, so drags and animated moves report through the same list. The constructor stacks
 * three children: the flat image, then the grey placeholder, then the loading ring. Children added
 * later draw above earlier ones, and all three start hidden. play, prepare and pausePlayback only
 * set state, visibility and touch; subclasses decide how media is loaded.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The core of a photo view: its camera (the touch controller, moved by drags and by its animator,
 * telling the listeners of each change), the photo's params, whether the device renders it as a
 * sphere (ready) and its playback state, and the flat image, placeholder and loading ring it
 * shows while loading or where the sphere cannot render.
 */
public abstract class PhotoViewCore extends LayoutHostBase {
    /**
     * Copy-on-write, so listeners can be added or removed while the controller is iterating the
     * list to notify them.
     */
    public final List listeners = new CopyOnWriteArrayList();
    public final PhotoState touchController = new PhotoState(listeners);
    public final ViewportAnimator camera = new ViewportAnimator(touchController);
    public final InteractionHolder interactionHolder;
    public final ImageViewBase imageLoader;
    public final View placeholder;
    public final LoadingIndicator loadingOverlay;
    public SphericalPhotoParams params;
    public boolean ready;
    public Integer state;

    protected PhotoViewCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        interactionHolder = new InteractionHolder(context);
        // Whether the device can render the sphere is checked once, at construction.
        ready = DeviceSupport.isSupported(context);
        imageLoader = new ImageViewBase(context);
        imageLoader.setVisibility(GONE);
        // -1 by -1 is MATCH_PARENT both ways, so the flat image and the placeholder fill the view.
        addView(imageLoader, new FrameLayout.LayoutParams(-1, -1));
        placeholder = new View(context);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setVisibility(GONE);
        addView(placeholder, new FrameLayout.LayoutParams(-1, -1));
        loadingOverlay = new LoadingIndicator(context, null);
        loadingOverlay.setAlpha(0.0f);
        // A 96 by 96 pixel ring with gravity 17, which is Gravity.CENTER, added last so it draws
        // above the image and placeholder; alpha 0 keeps it invisible until shown.
        addView(loadingOverlay, new FrameLayout.LayoutParams(96, 96, 17));
    }

    /** Plays the photo: its flat image shows and follows the camera's moves. */
    public void play() {
        state = AbrState.PLAYING;
        imageLoader.setVisibility(VISIBLE);
        // Only play enables touch; prepare shows the image but leaves touch as it was.
        touchController.setTouchEnabled(true);
    }

    /** Readies the photo without playing it. */
    public void prepare() {
        state = AbrState.PAUSED;
        imageLoader.setVisibility(VISIBLE);
    }

    public void pausePlayback() {
        // Visibility and touch stay as they were; only the state changes.
        state = AbrState.PAUSED;
    }

    /** Loads the media into the flat image. */
    public abstract void loadFromUrl(PhotoSource source, CallerContext callerContext);
}

/*
 * Interactive photo view that adds lifecycle handling, gesture input and listener fan-out on top
 * of PhotoViewBase. The constructor creates a PhotoListeners set and registers it with the core
 * view's listener list. loadPhoto then sets the photo, binds those listeners to the core's params,
 * touch controller and camera, and plays, prepares or loads from the params' URL depending on
 * readiness and mode. Touch events go to the gesture detector first, then fall back to the
 * interaction listener and the superclass. On stop in adaptive mode, the touch state is saved
 * under the photo key.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

public final class SphericalPhotoView extends PhotoViewBase implements PhotoViewLifecycle
{
    private final GestureDetector gestureDetector;
    public final PhotoListeners listeners;
    public OrientationHelper orientationHelper;

    public SphericalPhotoView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        new Handler();
        this.listeners = new PhotoListeners();
        this.orientationHelper = OrientationHelper.get(ServiceLocator.get(getContext()));
        this.gestureDetector = new GestureDetector(getContext(), new PhotoGestureListener(this));
        PhotoListeners otherListeners = this.listeners;
        // Added only when absent, so the same PhotoListeners is never registered twice in the
        // core's list.
        if(!((PhotoViewCore)this).listeners.contains(otherListeners))
        {
            ((PhotoViewCore)this).listeners.add(otherListeners);
        }
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onStop()
    {
        // Only adaptive mode saves the touch state on stop; in other modes it is not saved.
        if(ModeUtil.isAdaptive(this.state))
        {
            PhotoViewCore q = this;
            this.orientationHelper.save(super.getPhotoKey(), ((PhotoViewCore) q).touchController.getState());
        }
    }

    @Override
    public final void onDestroy()
    {

    }

    @Override
    public final void onPause()
    {
        PhotoViewCore q = this;
        ((PhotoViewCore) q).pausePlayback();
    }

    @Override
    public final Viewport getViewport()
    {
        return this.listeners.viewport;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        this.listeners.layout(changed, left, top, right, bottom);
    }

    public final void loadPhoto(SphericalPhotoParams params, CallerContext context, String animationType, Uri peoplePagerUri, Integer index, PrefetchGeometry prefetchGeometry)
    {
        PhotoViewCore q = this;
        PhotoViewBase p = this;
        p.setPhoto(params, context, animationType, index, prefetchGeometry);
        // Runs after setPhoto, so the listeners are bound to the core's params, touch controller
        // and camera as they stand after it.
        this.listeners.bind(((PhotoViewCore) q).params, ((PhotoViewCore) q).touchController, ((PhotoViewCore) q).camera);
        // When ready, adaptive mode plays at once and other modes only prepare; the optional
        // people pager URI is then loaded as extra media in both cases.
        if(q.ready)
        {
            if(ModeUtil.isAdaptive(q.state))
            {
                q.play();
            }
            else
            {
                PhotoViewCore s = this;
                ((PhotoViewCore) s).prepare();
            }

            if(peoplePagerUri != null)
            {
                p.loadMedia(MediaSourceBuilder.forUri(peoplePagerUri).build(), context);
            }
        }
        else
        {
            // When not ready, the params' A0K string is parsed as the URI to load, and
            // peoplePagerUri is ignored on this path.
            Uri renderUrl = Uri.parse(((PhotoViewCore) q).params.A0K);
            q.loadFromUrl(MediaSourceBuilder.forUri(renderUrl).build(), context);
        }
    }

    @Override
    public final void onReadyToPlay()
    {
        // Playback resumes only if the view's state is PLAYING when readiness arrives.
        if(this.state == AbrState.PLAYING)
        {
            PhotoViewCore q = this;
            ((PhotoViewCore) q).play();
        }
    }

    @Override
    public final void addListener(PhotoViewListener listener)
    {
        this.listeners.entries.add(listener);
    }

    @Override
    public final void removeListener(PhotoViewListener listener)
    {
        this.listeners.entries.remove(listener);
    }

    @Override
    public final boolean isInteractive()
    {
        return true;
    }

    @Override
    public final void disableTouch()
    {
        PhotoViewCore q = this;
        ((PhotoViewCore) q).touchController.setEnabled(false);
    }

    @Override
    public final void enableTouch()
    {
        PhotoViewCore q = this;
        ((PhotoViewCore) q).touchController.setEnabled(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Actions 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN; on either one, the parent is
        // told not to intercept the rest of the gesture.
        if(motionEvent.getAction() == 0 || motionEvent.getAction() == 5)
            getParent().requestDisallowInterceptTouchEvent(true);

        // A gesture the detector consumes returns true at once, skipping both the interaction
        // listener and the superclass handler.
        if(this.gestureDetector.onTouchEvent(motionEvent))
            return true;
        else
        {
            InteractionListener listener = super.interactionHolder.listener;
            if(listener != null)
            {
                listener.onTouch();
            }
            return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public final void showImage(Uri uriThumbnail, CallerContext subscriber)
    {
        // A null thumbnail URI is a no-op: nothing is loaded, and the placeholder and overlay keep
        // their current state.
        if(uriThumbnail == null)
            return;
        super.loadMedia(MediaSourceBuilder.forUri(uriThumbnail).build(), subscriber);
        super.placeholder.setVisibility(View.VISIBLE);
        super.loadingOverlay.show();
    }
}

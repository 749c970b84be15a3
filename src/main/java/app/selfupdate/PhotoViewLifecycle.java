/*
 * Implemented by photo views that a screen drives. PhotoViewBase.reset calls onReadyToPlay on any
 * view that implements this interface once a load ends, and addListener and removeListener take
 * PhotoViewListener instances.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

/**
 * A photo view as its screen drives it: lifecycle, readiness, listeners, touches and thumbnail.
 */
public interface PhotoViewLifecycle {
    void onStart();

    void onStop();

    void onDestroy();

    void onPause();

    Viewport getViewport();

    void onReadyToPlay();

    void addListener(PhotoViewListener listener);

    void removeListener(PhotoViewListener listener);

    boolean isInteractive();

    void disableTouch();

    void enableTouch();

    void showImage(Uri thumbnail, CallerContext callerContext);
}

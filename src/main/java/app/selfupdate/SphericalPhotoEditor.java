/*
 * Holds the toggle, the photo id, the presenter and analytics, and keeps sphericalEnabled and the
 * toggle's checked state in step through setSphericalEnabled. Clicks go to
 * SphericalToggleClickListener.
 */
package app.selfupdate;

import android.os.CancellationSignal;
import android.widget.CompoundButton;

/**
 * The 360 toggle of a photo in the composer: the toggle shows whether the photo is posted as a
 * 360 photo; tapping it flips that (cancelling the editor's pending work first), rewrites the
 * attachment's 360 data and logs the change.
 */
public final class SphericalPhotoEditor {
    private final CompoundButton toggle;
    public final AnalyticsHolder analytics;
    public final String photoId;
    public final MediaPresenter mediaPresenter;
    /**
     * Initialised at declaration, so it is non-null when the constructor's first
     * setSphericalEnabled call reads it.
     */
    public CancellationSignal pendingTask = new CancellationSignal();
    public boolean sphericalEnabled;

    public SphericalPhotoEditor(Injector injector, CompoundButton toggle, String photoId, MediaPresenter mediaPresenter, boolean sphericalEnabled) {
        this.toggle = toggle;
        this.analytics = new AnalyticsHolder(injector);
        this.photoId = photoId;
        this.mediaPresenter = mediaPresenter;
        // The state is set before the click listener is attached, so the initial value never
        // passes through that listener.
        setSphericalEnabled(this, sphericalEnabled);
        toggle.setOnClickListener(new SphericalToggleClickListener(this));
    }

    /** Sets the state and the toggle; the next flip gets fresh pending work to cancel. */
    public static void setSphericalEnabled(SphericalPhotoEditor editor, boolean enabled) {
        editor.sphericalEnabled = enabled;
        editor.toggle.setChecked(enabled);
        // A signal that was never cancelled is kept; only a used one is replaced, since a
        // CancellationSignal has no way to be reset.
        if (editor.pendingTask.isCanceled()) {
            editor.pendingTask = new CancellationSignal();
        }
    }
}

/*
 * Passes the view to the popup as its content and also keeps it as an Optional, which is absent
 * when the view is null.
 */
package app.selfupdate;

import android.widget.PopupWindow;

import com.google.common.base.Optional;

/**
 * A popup over a 360 photo, with the overlay view it may show.
 */
public final class OverlayPopup extends PopupWindow {
    public final Optional<PopupOverlayView> overlay;

    public OverlayPopup(PopupOverlayView overlay) {
        super(overlay);
        this.overlay = Optional.fromNullable(overlay);
    }
}

/*
 * Forwards a click to the scrubber controller, together with the button and player view captured
 * at construction.
 */
package app.selfupdate;

import android.view.View;

public final class ScrubberClickListener implements View.OnClickListener {
    public final ScrubberController controller;
    public final TouchableView button;
    public final PlayerView playerView;

    public ScrubberClickListener(final ScrubberController controller, final TouchableView button, final PlayerView playerView) {
        this.controller = controller;
        this.button = button;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view argument is ignored.
        this.controller.onControlClick(this.button, this.playerView);
    }
}

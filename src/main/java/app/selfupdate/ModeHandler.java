/*
 * Answers mode requests for a MultiPhoto360View. From FULLSCREEN or PAUSED it runs
 * enterFullscreen, cancels viewport listeners and returns true; any other mode returns false,
 * leaving the request unhandled.
 */
package app.selfupdate;

import java.util.Iterator;

public final class ModeHandler implements ModeListener {
    public final MultiPhoto360View view;

    public ModeHandler(MultiPhoto360View panel360View) {
        this.view = panel360View;
    }

    @Override
    public final boolean handleMode() {
        if (this.view.mode == AbrState.FULLSCREEN) {
            MultiPhoto360View.enterFullscreen(this.view);
            this.view.viewportController.notifyCancel();
            return true;
        } else if (this.view.mode != AbrState.PAUSED) {
            return false;
        } else {
            // From PAUSED, listeners get onBegin first, and onCancel comes before enterFullscreen,
            // the reverse of the FULLSCREEN branch.
            Iterator<ViewportListener> it = this.view.viewportController.viewportListeners.iterator();
            while (it.hasNext()) {
                it.next().onBegin();
            }
            this.view.viewportController.notifyCancel();
            MultiPhoto360View.enterFullscreen(this.view);
            return true;
        }
    }
}

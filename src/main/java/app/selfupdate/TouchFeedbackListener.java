/*
 * Switches the view's alpha on down, up and cancel, and leaves it alone on every other action.
 */
package app.selfupdate;

import android.view.MotionEvent;
import android.view.View;

/** Dims a control while a finger is on it; the touch still goes on to the control. */
public final class TouchFeedbackListener implements View.OnTouchListener {
    private final TouchFeedbackConfig config;

    public TouchFeedbackListener(TouchFeedbackConfig config) {
        this.config = config;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(config.pressedAlpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel restores the alpha too, so a touch taken over by a parent does not leave
                // the control dimmed; 1.0 is restored, not any earlier alpha.
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        // Returning false lets the view's own onTouchEvent run, so clicks still work.
        return false;
    }
}

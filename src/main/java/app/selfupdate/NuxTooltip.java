/*
 * Configures the body view inherited from BaseTooltip. The line limit is set at construction,
 * setAlignment sets its gravity, setBodyText sets text from a resource, and setDuration may
 * schedule a delayed hide.
 */
package app.selfupdate;

import android.content.Context;
import android.view.Gravity;

/**
 * A first-use tooltip: its body text, its alignment (first or second: start or end, optionally
 * centred vertically), and how long it stays (-1 until dismissed).
 */
public final class NuxTooltip extends BaseTooltip {
    public NuxTooltip(Context context, int maxLines) {
        super(context);
        this.body.setMaxLines(maxLines);
    }

    public void setAlignment(Integer alignment, boolean centered) {
        // Only AbrState.SECOND maps to END, and any other value gives START. Centring ORs
        // CENTER_VERTICAL into the horizontal gravity.
        int horizontal = alignment == AbrState.SECOND ? Gravity.END : Gravity.START;
        this.body.setGravity(centered ? horizontal | Gravity.CENTER_VERTICAL : horizontal);
    }

    public void setBodyText(int textRes) {
        this.body.setText(textRes);
    }

    public void setDuration(int durationMs) {
        // A negative duration such as -1 schedules nothing, so the body stays until it is
        // dismissed elsewhere. A duration of 0 hides it on the view's next message-queue pass.
        if (durationMs >= 0) {
            this.body.postDelayed(() -> this.body.setVisibility(android.view.View.GONE), durationMs);
        }
    }
}

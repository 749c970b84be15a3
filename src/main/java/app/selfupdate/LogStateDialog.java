/*
 * Dialog tied to a LogState. On dismiss it hides the soft keyboard and logs the state's stage,
 * category, comment, map URI and a gatekeeper flag before closing.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public final class LogStateDialog extends BaseDialog {
    public final LogState logState;

    public LogStateDialog(LogState logState, Context context, int themeResId) {
        super(context, themeResId);
        this.logState = logState;
    }

    @Override
    public final void dismiss() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        View currentFocus = getCurrentFocus();
        // Runs before super.dismiss(), while the focused view's window token is still valid; with
        // no focused view there is nothing to hide.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        LogState logState = this.logState;
        HashMap metadata = new HashMap<>();
        metadata.put("stage", logState.stage);
        metadata.put("category", logState.category);
        metadata.put("comment", logState.comment);
        // mapUri and gatekeeper entry 1010 must both be non-null here, since toString() is called
        // on each.
        metadata.put("map_uri", logState.mapUri.toString());
        metadata.put("passes_gk_oxygen_map_new_style", logState.gatekeepers.get(1010).toString());
        PerfStats.INSTANCE.log(metadata);
        super.dismiss();
    }
}

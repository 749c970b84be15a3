/*
 * A view with no drawing of its own, used only to carry a perf marker. Callers set its two public
 * fields after construction: the flag id and any extra data for that marker.
 */
package common;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

/** An empty view a screen renders when its content is ready; its flag names the perf marker. */
public class PerfLoggerFlagView extends View {
    public ReadableMap extraData;
    public int flagId;

    public PerfLoggerFlagView(Context context) {
        super(context);
    }
}

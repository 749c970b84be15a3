/*
 * Static, stateless mappers from text-layout prop strings to Android layout and gravity constants.
 * Alignment and justification are both read from the same textAlign prop, but separately.
 */
package app.selfupdate;

import android.text.Layout;
import android.view.Gravity;

/** Reads text layout props: break strategy, alignment, justification. */
public final class TextAttributeUtil {
    private TextAttributeUtil() {
    }

    public static int parseTextBreakStrategy(String strategy) {
        if ("simple".equals(strategy)) {
            return Layout.BREAK_STRATEGY_SIMPLE;
        }
        if ("balanced".equals(strategy)) {
            return Layout.BREAK_STRATEGY_BALANCED;
        }
        // Any other value, including null, falls back to high quality.
        return Layout.BREAK_STRATEGY_HIGH_QUALITY;
    }

    /** The gravity of the textAlign prop; "auto" or none keeps the start. */
    public static int getTextAlign(StylesDiffMap props) {
        String align = props.getString("textAlign");
        if ("center".equals(align)) {
            return Gravity.CENTER_HORIZONTAL;
        }
        if ("right".equals(align)) {
            // RIGHT and LEFT are absolute, unlike START, which follows the layout direction and so
            // aligns right in RTL text.
            return Gravity.RIGHT;
        }
        // "justify" aligns left here; spreading the words comes from getJustificationMode.
        if ("left".equals(align) || "justify".equals(align)) {
            return Gravity.LEFT;
        }
        return Gravity.START;
    }

    /** Inter-word justification for textAlign "justify", none otherwise. */
    public static int getJustificationMode(StylesDiffMap props) {
        // Example: textAlign "justify" gives LEFT gravity and inter-word justification together.
        return "justify".equals(props.getString("textAlign")) ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE;
    }
}

/*
 * A component that keeps text, size, unit and color in public fields with defaults. create wraps a
 * new instance in a builder. createView makes a fresh TextView from the current field values on
 * every call.
 */
package app.selfupdate;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.facebook.litho.ComponentBuilderCBuilderShape2_0S0300000;

/** A line of text with its size (in a TypedValue unit) and color. */
public final class TextComponent extends Component {
    public CharSequence text;
    /**
     * The defaults are 14 in sp units and opaque black as an ARGB int.
     */
    public float textSize = 14f;
    public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    public int textColor = 0xFF000000;

    public TextComponent() {
        super("Text");
    }

    public static ComponentBuilderCBuilderShape2_0S0300000 create(AndroidComponentContext context) {
        ComponentBuilderCBuilderShape2_0S0300000 builder = new ComponentBuilderCBuilderShape2_0S0300000();
        builder.setComponent(context, 0, 0, new TextComponent());
        return builder;
    }

    @Override
    public Object createView(Context context) {
        TextView view = new TextView(context);
        view.setText(text);
        // Passing the unit keeps the size in whatever unit the field names; with COMPLEX_UNIT_SP,
        // 14 scales with the user's font-size setting.
        view.setTextSize(textSizeUnit, textSize);
        view.setTextColor(textColor);
        return view;
    }
}

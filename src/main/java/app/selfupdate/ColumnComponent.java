/*
 * A component that builds a vertical LinearLayout. create pairs it with a ColumnBuilder, and the
 * builder's style and backgroundColor setters write into this component's fields, which createView
 * then reads.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.LinearLayout;

/** A column of child components, with a background color and its style's padding. */
public final class ColumnComponent extends Component {
    public ContainerStyle style;
    public int backgroundColor;

    public ColumnComponent() {
        super("Column");
    }

    public static ColumnBuilder create(AndroidComponentContext context) {
        ColumnBuilder builder = new ColumnBuilder();
        // setComponent does not read the two style arguments.
        builder.setComponent(context, 0, 0, new ColumnComponent());
        return builder;
    }

    @Override
    public Object createView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // A colour that was never set is 0, which is fully transparent.
        column.setBackgroundColor(backgroundColor);
        // Without a style there is no padding; with one, the same padding goes on all four sides.
        if (style != null) {
            column.setPadding(style.padding, style.padding, style.padding, style.padding);
        }
        return column;
    }
}

/*
 * A plain ImageView subclass whose two constructors serve creation in code and inflation from a
 * layout with attributes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The still of the video that the scrubber's binding holds. */
public class ThumbnailView extends ImageView {
    public ThumbnailView(Context context) {
        super(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

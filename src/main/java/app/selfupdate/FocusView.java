/*
 * Plain View with the two standard constructors, one for code and one for XML inflation; it adds
 * no drawing of its own.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's tap-to-focus marker, hidden again after it has been shown.
 */
public class FocusView extends View {
    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

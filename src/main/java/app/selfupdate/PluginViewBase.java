/*
 * Thin base for player overlay views that hands layout inflation and child lookup to the host base
 * class. Both are exposed as final methods, so subclasses cannot change how content is inflated or
 * found.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view laid over a player that inflates its content layout into itself and looks the content's
 * views up by id.
 */
public abstract class PluginViewBase extends LayoutHostBase {

    public PluginViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setContentLayout(int layoutRes) {
        inflateLayout(layoutRes);
    }

    public final View findContentView(int id) {
        return findChildView(id);
    }
}

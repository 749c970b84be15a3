/*
 * One method through which a caller sets a named prop on a view to a given value.
 */
package app.selfupdate;

import android.view.View;

/** Sets a view prop by name on a view of its manager. */
public interface PropertyDelegate {
    void setProperty(View view, String name, Object value);
}

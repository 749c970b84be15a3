/*
 * Copies the builder's fields at construction, so changing the builder later does not change the
 * item; the badge count is stored as buttonType.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;
import android.view.View;

/** One action button of a nav bar; its button type is its badge count. */
public class ActionButtonItem {
    public final Drawable icon;
    public final View.OnClickListener onClick;
    public final String contentDescription;
    public final int buttonType;

    public ActionButtonItem(ActionButtonBuilder builder) {
        this.icon = builder.glyphDrawable;
        this.onClick = builder.onClickAction;
        this.contentDescription = builder.talkback;
        this.buttonType = builder.badgeCount;
    }
}

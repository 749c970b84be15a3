/*
 * A DrawerLayout whose open and close calls without arguments always target the drawer with START
 * gravity, which is the right edge in right-to-left layouts.
 */
package app.selfupdate;

import android.content.Context;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/** The native view of a drawer layout; its drawer comes in from the start side. */
public class DrawerView extends DrawerLayout {
    public DrawerView(Context context) {
        super(context);
    }

    public void openDrawer() {
        openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        closeDrawer(Gravity.START);
    }
}

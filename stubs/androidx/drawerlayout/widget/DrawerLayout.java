// Stands in for androidx.drawerlayout.widget.DrawerLayout (the renamed members the code calls), built on platform views.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A layout whose first child is the content and whose second child is a drawer that opens over
 * it. Listeners in {@link #A0A} are told when the drawer opens and closes.
 */
public class DrawerLayout extends FrameLayout {
    /** Told of the drawer's moves. */
    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    /** The listeners; made when the first is added. */
    public List A0A;
    private boolean open;

    public DrawerLayout(Context context) {
        super(context);
    }

    private View drawer() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Gravity is ignored, and with no second child nothing happens; the library finds the drawer
     * by gravity and throws if none matches.
     */
    public void openDrawer(int gravity) {
        setOpen(true);
    }

    public void closeDrawer(int gravity) {
        setOpen(false);
    }

    public boolean isDrawerOpen(int gravity) {
        return open;
    }

    private void setOpen(boolean open) {
        View drawer = drawer();
        if (drawer == null || this.open == open) {
            return;
        }
        this.open = open;
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (A0A != null) {
            for (Object listener : A0A) {
                if (open) {
                    ((DrawerListener) listener).onDrawerOpened(drawer);
                } else {
                    ((DrawerListener) listener).onDrawerClosed(drawer);
                }
            }
        }
    }
}

/*
 * Registered on a DrawerLayout, it turns the opened and closed callbacks into events sent through
 * the dispatcher, addressed by the layout's view id.
 */
package app.selfupdate;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS when a drawer opens or closes (events topDrawerOpen and topDrawerClose). */
public final class DrawerEventListener implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final ViewEventDispatcher dispatcher;

    public DrawerEventListener(DrawerLayout drawerLayout, ViewEventDispatcher dispatcher) {
        this.drawerLayout = drawerLayout;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onDrawerOpened(View drawer) {
        // The id is read when each event fires, not at construction, and every event gets a new
        // empty map rather than a shared one.
        dispatcher.dispatchEvent(drawerLayout.getId(), "topDrawerOpen", new WritableNativeMap());
    }

    @Override
    public void onDrawerClosed(View drawer) {
        dispatcher.dispatchEvent(drawerLayout.getId(), "topDrawerClose", new WritableNativeMap());
    }
}

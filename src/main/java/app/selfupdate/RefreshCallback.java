package app.selfupdate;

import java.util.Iterator;

/**
 * Forwards a refresh to every photo view the container holds, in iteration order.
 */
public final class RefreshCallback implements Refreshable {
    public final SphericalContainerView tiles;

    //constructor
    public RefreshCallback(SphericalContainerView viewSet) {
        this.tiles =  viewSet;
    }

    @Override
    public final void onRefresh() {
        Iterator it = this.tiles.listeners.iterator();
        while (it.hasNext()) {
            ((ViewRef) it.next()).view.refresh();
        }
    }
}

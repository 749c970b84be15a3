package app.selfupdate;

import java.util.Iterator;

/**
 * Forwards a refresh to every view held in the set, in iteration order.
 */
public final class RefreshCallback implements Refreshable {
    public final ViewSet tiles;

    //constructor
    public RefreshCallback(ViewSet viewSet) {
        this.tiles =  viewSet;
    }

    @Override
    public final void onRefresh() {
        Iterator it = this.tiles.views.iterator();
        while (it.hasNext()) {
            ((ViewRef) it.next()).view.refresh();
        }
    }
}

/*
 * A runnable that, each time it runs, asks the held fetch controller for an automated tray refresh
 * with fixed fetch params naming "optimistic_update" and "story_surface".
 */
package app.selfupdate;

/**
 * Queued with the optimistic stories cache while a screen shows the tray: once the cache has
 * applied its optimistic updates, the tray is fetched again ("optimistic_update").
 */
public final class TrayHookTask implements Runnable {
    private final StoriesTrayFetchController controller;

    public TrayHookTask(StoriesTrayFetchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Nothing guards repeated runs; each run issues another refresh.
        this.controller.automatedRefresh(new FetchParams("optimistic_update", 0, null, "story_surface", null));
    }
}

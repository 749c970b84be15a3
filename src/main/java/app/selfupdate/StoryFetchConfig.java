/*
 * Groups the key, DownloadManager2 store, StoryListener and Executor used together for a story
 * fetch into one object whose fields are set once in the constructor.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

public final class StoryFetchConfig {
    public final String key;
    public final DownloadManager2 store;
    public final StoryListener listener;
    public final Executor executor;

    public StoryFetchConfig(String key, DownloadManager2 store,
                     StoryListener listener, Executor executor) {
        this.key = key;
        this.store = store;
        this.listener = listener;
        this.executor = executor;
    }
}

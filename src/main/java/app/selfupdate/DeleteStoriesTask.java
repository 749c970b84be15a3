/*
 * run calls the store's delete with the feed type's toString and the request's keys, on whatever
 * thread runs the task.
 */
package app.selfupdate;

/** Deletes the request's stories from the store. */
public final class DeleteStoriesTask implements Runnable {
    public final CrfStoryStore store;
    public final DeleteStoriesRequest request;

    public DeleteStoriesTask(CrfStoryStore store, DeleteStoriesRequest request) {
        this.store = store;
        this.request = request;
    }

    @Override
    public void run() {
        store.delete(request.feedType.toString(), request.primaryKeys);
    }
}

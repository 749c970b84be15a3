/*
 * Single-method interface that sends a page request with its request info and reports back through
 * the callback.
 */
package app.selfupdate;

/** Sends the story loader's page requests (see {@link DefaultStoryStorage}). */
public interface StoryStorage {
    void fetch(GraphRequest request, FetchRequestInfo requestInfo, CrfRequestCallback callback);
}

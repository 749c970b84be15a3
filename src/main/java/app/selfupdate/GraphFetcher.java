/*
 * A single-method interface; implementations decide what a tag matches, and the interface only
 * fixes the cancel-by-tag call.
 */
package app.selfupdate;

/** Cancels the GraphQL fetches and subscriptions made under a tag (service 33811). */
public interface GraphFetcher {
    void cancel(String tag);
}

/*
 * The field is volatile, so a coordinator set on one thread is seen by readers on other threads.
 */
package app.selfupdate;

/** The news feed's running data loader coordinator (service 41588); null while none runs. */
public final class CoordinatorHolder {
    public volatile FeedDataLoaderCoordinatorImpl coordinator;
}

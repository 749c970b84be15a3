/*
 * Carries no data; every instance reports the same result type.
 */
package app.selfupdate;

/** Loader event: a load ended with no stories, so the preload is complete. */
public final class EmptyLoadMessage implements StateEvent {

    @Override
    public Object getResultType() {
        return LoaderEvent.STORAGE_PRELOAD_COMPLETED;
    }
}

/*
 * A stateless event that reports TEAR_DOWN as its result type.
 */
package app.selfupdate;

/** Loader event: tear the loader down. */
public final class TearDownEvent implements StateEvent {

    @Override
    public Object getResultType() {
        return LoaderEvent.TEAR_DOWN;
    }
}

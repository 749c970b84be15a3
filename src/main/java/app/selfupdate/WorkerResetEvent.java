package app.selfupdate;

/** Worker event: start over, for a new load or when the loader is torn down. */
public final class WorkerResetEvent implements StateEvent {
    @Override
    public Object getResultType() {
        return LoaderEvent.RESET;
    }
}

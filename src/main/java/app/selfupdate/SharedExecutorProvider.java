package app.selfupdate;

/** The main thread executor, as the singleton pipeline names it. */
public final class SharedExecutorProvider extends DefaultExecutorProvider {
    private SharedExecutorProvider() {
    }
}

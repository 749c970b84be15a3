package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Eye {
    private final java.util.concurrent.Executor executor;

    public Eye(java.util.concurrent.Executor executor) {
        this.executor = executor;
    }
}

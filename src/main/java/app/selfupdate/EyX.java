/*
 * Keeps the Injector it was given, and makes worker objects from a thread count, an Eyp and a
 * name.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Built by ServiceProvider; holds what it calls on it. */
public class EyX {
    private final Injector injector;

    public EyX(Injector injector) {
        this.injector = injector;
    }

    public static EyX A00(Injector injector) {
        return new EyX(injector);
    }

    /**
     * Hands the three values to a new FLE on each call.
     */
    public FLE A01(int threads, Eyp priority, String name) {
        return new FLE(threads, priority, name);
    }

    public ExecutorService A02(int threads, Eyp priority, String name) {
        // A fixed pool of the given size, where every thread that the factory makes carries the
        // same name.
        return Executors.newFixedThreadPool(threads, runnable -> new Thread(runnable, name));
    }
}

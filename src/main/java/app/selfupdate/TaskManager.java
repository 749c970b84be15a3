/*
 * All work goes through one single-threaded executor, so tasks run one after another in submission
 * order. logNavigation is logModalNavigation with modal set to false, and each call queues the
 * building and sending of one event.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs logging tasks off the caller's thread, one at a time and in order (service 34186), and logs
 * the user's moves between surfaces that way, as "navigation" events.
 */
public class TaskManager implements NavigationLogger {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskManager");
        // A daemon thread doesn't stop the JVM from exiting while tasks are still waiting.
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public void logNavigation(String surface, Map<String, ?> params) {
        logModalNavigation(surface, false, params);
    }

    @Override
    public void logModalNavigation(String surface, boolean modal, Map<String, ?> params) {
        // The params map is read when the task runs, not when this method is called, so changes
        // made to the map in between show up in the event.
        submit(() -> new EventLogger("navigation")
            .putString("dest_module", surface)
            .putBoolean("is_modal", modal)
            .addMap("extra", params)
            .log());
    }
}

package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Runs background tasks (service 34299): callables on the background executor, and keyed tasks on
 * the caller's executor, at most one pending per tag and key.
 */
public class BackgroundTaskRunner {
    private final ListeningExecutorService executor;
    private final Map<List<Object>, Runnable> pending = new ConcurrentHashMap<>();

    public BackgroundTaskRunner(Injector injector) {
        this.executor = (ListeningExecutorService) ServiceLocator.lookup(-1, 34305, injector);
    }

    public <T> ListenableFuture<T> submit(Callable<T> task) {
        return this.executor.submit(task);
    }

    /**
     * Runs the task on the executor under the tag and key. While one of the same tag and key is
     * still waiting, the new task replaces it when replacePending is set and is dropped otherwise.
     */
    public void schedule(String tag, Object key, Runnable task, Executor executor, boolean replacePending) {
        List<Object> id = Arrays.asList(tag, key);
        Runnable entry = new Runnable() {
            @Override
            public void run() {
                if (BackgroundTaskRunner.this.pending.remove(id, this)) {
                    task.run();
                }
            }
        };
        if (replacePending) {
            this.pending.put(id, entry);
        } else if (this.pending.putIfAbsent(id, entry) != null) {
            return;
        }
        executor.execute(entry);
    }
}

package X;

import app.selfupdate.Injector;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the tasks subscribed to a kind of device event (for example the network coming back) each
 * time that event happens. One per application injector.
 */
public final class EventSubscriber {
    private static final Map<Object, EventSubscriber> BY_APPLICATION = new WeakHashMap<>();

    private final Map<Integer, List<Runnable>> tasks = new ConcurrentHashMap<>();

    public static EventSubscriber getInstance(Injector injector) {
        synchronized (BY_APPLICATION) {
            return BY_APPLICATION.computeIfAbsent(injector.getApplicationInjector(), k -> new EventSubscriber());
        }
    }

    public void subscribe(Integer kind, Runnable task) {
        tasks.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(task);
    }

    /** The event of that kind happened: runs its tasks. */
    public void dispatch(Integer kind) {
        List<Runnable> subscribed = tasks.get(kind);
        if (subscribed != null) {
            for (Runnable task : subscribed) {
                task.run();
            }
        }
    }
}

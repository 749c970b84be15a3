/*
 * Names threads "CrAsyncTask #1", "#2" and so on from an atomic counter, so names stay unique
 * under concurrent calls. It wraps each task in PriorityRunnable before the thread starts.
 */
package app.selfupdate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory4 implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable),
                StringUtils2.concat("CrAsyncTask #", threadNumber.getAndIncrement()));
    }
}

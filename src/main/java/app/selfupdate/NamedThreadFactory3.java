/*
 * Thread factory that gives every thread the same fixed name and priority 3, which is below
 * Thread.NORM_PRIORITY (5).
 */
package app.selfupdate;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory3(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        thread.setPriority(3);
        return thread;
    }
}

/*
 * A per-thread counter tracks how deeply execute calls are nested on that thread. The count goes
 * up before the task is run or handed off, and a finally block lowers it again even if the task
 * throws.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

// Runs tasks on the calling thread until the nesting depth passes 15, then hands them to the background pool
public final class DepthLimitedExecutor implements Executor {

    /**
     * Holds an Integer per thread, and an absent entry means 0. The entry is removed when the
     * count falls back to 0, so an idle thread keeps no value.
     */
    public ThreadLocal depth = new ThreadLocal();

    private void decrementDepth() {
        Integer integer = (Integer) depth.get();
        if (integer == null) {
            integer = Integer.valueOf(0);
        }
        int intValue = integer.intValue() - 1;
        if (intValue == 0) {
            depth.remove();
        } else {
            depth.set(Integer.valueOf(intValue));
        }
    }

    @Override
    public void execute(Runnable runnable) {
        int newDepth;
        boolean runInline = false;
        Integer integer = (Integer) depth.get();
        if (integer == null) {
            integer = Integer.valueOf(0);
        }
        newDepth = integer.intValue() + 1;
        depth.set(Integer.valueOf(newDepth));
        try {
            // Example: a first call gets depth 1 and runs inline. Each nested execute from inside
            // a task adds one, and the call reaching depth 16 goes to cachedExecutor, where its
            // thread starts from its own count of 0.
            if (newDepth <= 15) {
                runInline = true;
            }
            if (runInline) {
                runnable.run();
            } else {
                AppExecutors.INSTANCE.cachedExecutor.execute(runnable);
            }
        } finally {
            decrementDepth();
        }
    }
}

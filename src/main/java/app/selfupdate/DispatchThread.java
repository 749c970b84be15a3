/*
 * Runs, at lowered thread priority, an endless loop that takes each Dispatchable from the
 * implementation's queue and runs it.
 */
package app.selfupdate;

public final class DispatchThread extends Thread {
    public final CustomThreadsImplementation implementation;

    public DispatchThread(CustomThreadsImplementation implementation) {
        this.implementation = implementation;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        while (true) {
            // An InterruptedException from take is swallowed, so the loop goes back to waiting.
            try {
                ((Dispatchable) this.implementation.queue.take()).run();
            } catch (InterruptedException e) {
            }
        }
    }
}

/*
 * Runnable that calls finishTracing on its tracer; endScroll posts it to uiHandler when it is
 * called from a thread other than the main thread.
 */
package app.selfupdate;

public final class FrameStopRunnable implements Runnable {
    public final ResponsivenessTracer tracer;
    public final int scrollId;

    public FrameStopRunnable(ResponsivenessTracer tracer, int scrollId) {
        this.tracer = tracer;
        this.scrollId = scrollId;
    }

    @Override
    public final void run() {
        ResponsivenessTracer.finishTracing(tracer);
    }
}

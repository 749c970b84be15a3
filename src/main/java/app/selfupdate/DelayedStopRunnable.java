/*
 * Runnable that ends tracing on its ResponsivenessTracer through finishTracing; startScroll posts
 * it with a delay of delayMs, so tracing stops even when endScroll is never called.
 */
package app.selfupdate;

public final class DelayedStopRunnable implements Runnable {
    public final ResponsivenessTracer tracer;
    public final int scrollId;

    public DelayedStopRunnable(ResponsivenessTracer tracer, int scrollId) {
        this.tracer = tracer;
        this.scrollId = scrollId;
    }

    @Override
    public final void run() {
        ResponsivenessTracer.finishTracing(tracer);
    }
}

/*
 * Makes two tracer calls in a fixed order and has no state: first Tracer.A03 with the section
 * name, then Tracer.A02 with no argument.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

/**
 * Posted at the front of the main queue at each frame of a traced scroll: marks in the trace the
 * moment the main thread gets to it after the frame started.
 */
public final class FrameCallbackRunnable implements Runnable {
    @Override
    public void run() {
        Tracer.A03("ScrollPerf.FrameCallback");
        Tracer.A02();
    }
}

/*
 * Stores the writer, the executor and the flush task in public fields, and also passes the writer
 * to FrameHandler's constructor; the class declares no methods of its own.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * A frame handler that, after each audio sample, runs the writer's flush of held samples on an
 * executor, so that audio and video reach the recording in step.
 */
public final class DeferredFrameHandler extends FrameHandler {
    public final DvrWriter writer;
    public final Executor executor;
    public final Runnable task;

    public DeferredFrameHandler(DvrWriter writer, Executor executor, Runnable task) {
        super(writer);
        this.writer = writer;
        this.executor = executor;
        this.task = task;
    }
}

/*
 * Builds one audio stitching run. The output file and its muxer are created at once on the
 * caller's thread, so their errors throw from create itself. The pipeline then runs inside a
 * FutureTask, which the returned Cancellable waits for or cancels.
 */
package app.selfupdate;

import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Starts a pipeline: its output file comes from the file factory and is opened at once, the work
 * runs on the executor (on a thread of its own when none is given), and progress goes to the
 * listener when one is given.
 */
public final class MediaPipelines {
    private MediaPipelines() {
    }

    public static Cancellable create(AudioPipeline pipeline, ProgressListener progressListener, StitchCallbacks callbacks,
            FileFactory fileFactory, Executor executor, SampleClock clock, SampleReaderFactory readers,
            ExtractorProvider extractors) throws IOException {
        File output = fileFactory.createFile("stitch_audio", clock.format.suffix);
        MediaMuxer muxer = new MediaMuxer(output.getPath(), clock.format.muxerFormat);
        FutureTask<File> task = new FutureTask<>(() -> {
            try {
                File written = pipeline.run(muxer, output, clock, readers, extractors);
                // On success, the callback runs before progress is set to 1.0.
                callbacks.onComplete(written);
                if (progressListener != null) {
                    progressListener.onProgressChanged(1.0d);
                }
                return written;
            } catch (RuntimeException e) {
                // Runtime failures reach the callbacks and are then rethrown, so get on the task
                // sees them too.
                callbacks.onFailure(e);
                throw e;
            } finally {
                // The muxer is released once run ends, whether it returns or throws.
                muxer.release();
            }
        });
        if (executor != null) {
            executor.execute(task);
        } else {
            new Thread(task, "MediaPipeline").start();
        }
        return new Cancellable() {
            @Override
            public void await() {
                try {
                    task.get();
                } catch (ExecutionException | InterruptedException e) {
                    // await wraps failure or interruption in an unchecked exception, while
                    // awaitCompletion lets them through; after cancel, both throw
                    // CancellationException.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void cancel() {
                // true interrupts the running thread; the pipeline stops only if it reacts to the
                // interrupt.
                task.cancel(true);
            }

            @Override
            public void awaitCompletion() throws ExecutionException, InterruptedException {
                task.get();
            }
        };
    }
}

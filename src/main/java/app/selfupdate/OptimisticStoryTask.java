/*
 * Runnable that reads the emitter's stories provider when run and passes the value to emitResult.
 */
package app.selfupdate;

/** Reads an optimistic stories emitter's stories and emits them. */
public final class OptimisticStoryTask implements Runnable {
    private final OptimisticStoryEmitter emitter;

    public OptimisticStoryTask(OptimisticStoryEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() {
        // The provider is read at run time rather than at construction, so each run emits the
        // stories current then.
        this.emitter.emitResult(this.emitter.stories.get());
    }
}

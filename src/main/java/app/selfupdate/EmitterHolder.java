/*
 * Ties an emitter to a dispatcher and a consumer. The constructor links the emitter back to the
 * holder; attach, detach, fetch and setInput each post a named runnable instead of calling the
 * emitter directly; results come back through deliver. The holder must be built before the emitter
 * is used, since the link is made there.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * A surface's emitter as its screen holds it: the emitter's lifecycle calls and inputs run on the
 * dispatcher's thread (posted as runnables), and the results it emits go to the consumer there.
 */
public final class EmitterHolder {

    /** Thread that an emitter's calls are run on. */
    public interface Dispatcher {
        boolean isOnDispatchThread();

        void post(Runnable runnable, String name);
    }

    /** Runs an emitter's calls on the main thread, each in a trace section of its name. */
    public static final class MainThreadDispatcher implements Dispatcher {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public boolean isOnDispatchThread() {
            // Compares loopers, so it is true only on the main thread.
            return Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void post(Runnable runnable, String name) {
            // The trace section opens when the runnable runs, not when it is posted; the finally
            // block closes it even if the runnable throws, keeping begin and end paired.
            handler.post(() -> {
                TraceSections.begin(name);
                try {
                    runnable.run();
                } finally {
                    TraceSections.end();
                }
            });
        }
    }

    /** Takes the results an emitter emits. */
    public interface Consumer {
        void onResult(Object value);
    }

    public final AbstractEmitter target;
    public final Dispatcher dispatcher;
    private final Consumer consumer;

    public EmitterHolder(AbstractEmitter target, Dispatcher dispatcher, Consumer consumer) {
        this.target = target;
        this.dispatcher = dispatcher;
        this.consumer = consumer;
        // Runs after the fields are assigned, so the emitter already sees a complete holder.
        target.setEmitter(this);
    }

    public void attach() {
        // Returns at once; with MainThreadDispatcher the four calls run in the order posted, since
        // they share one Handler.
        this.dispatcher.post(new EmitterAttachRunnable(this), "Emitter_attach");
    }

    public void detach() {
        this.dispatcher.post(new EmitterDetachRunnable(this), "Emitter_detach");
    }

    public void fetch(int fetchType) {
        this.dispatcher.post(new EmitterFetchRunnable(this, fetchType), "Emitter_fetch");
    }

    public void setInput(Object input) {
        this.dispatcher.post(new EmitterResultRunnable(this, input), "Emitter_setInput");
    }

    /** Hands a result to the consumer; callers make sure this runs on the dispatch thread. */
    public static void deliver(EmitterHolder holder, Object value) {
        // Static so tasks such as EmitResultTask can reach the private consumer; it checks no
        // thread itself.
        holder.consumer.onResult(value);
    }
}

package app.selfupdate;

/**
 * Joins an emitter to the dispatcher whose thread runs its lifecycle calls and result deliveries.
 */
public final class EmitterHolder {

    /** Thread that an emitter's calls are run on. */
    public interface Dispatcher {
        boolean isOnDispatchThread();

        void post(Runnable runnable, String name);
    }

    public final AbstractEmitter target;
    public final Dispatcher dispatcher;

    public EmitterHolder(AbstractEmitter target, Dispatcher dispatcher) {
        this.target = target;
        this.dispatcher = dispatcher;
        target.setEmitter(this);
    }

    /** Hands a result to the emitter; callers make sure this runs on the dispatch thread. */
    public static void deliver(EmitterHolder holder, Object value) {
        holder.target.setInput(value);
    }
}

/*
 * Captures a holder and a value so a delivery can be posted as a Runnable; run forwards the value
 * to the holder's consumer through EmitterHolder.deliver.
 */
package app.selfupdate;

/** Hands an emitter's result to its consumer on the dispatch thread. */
public final class EmitResultTask implements Runnable {
    private final EmitterHolder holder;
    private final Object value;

    public EmitResultTask(EmitterHolder holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        EmitterHolder.deliver(this.holder, this.value);
    }
}

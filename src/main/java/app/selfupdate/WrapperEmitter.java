package app.selfupdate;

/**
 * A badge count emitter: wraps a single-fetch emitter whose input is its fetch settings; settings
 * with params fetch the count into the badge store (8523) through the fetch service (33651).
 */
public final class WrapperEmitter extends AbstractEmitter {
    public final SingleFetchEmitter emitter;
    public final ScopeState scopeState;

    public WrapperEmitter(Injector injector, SingleFetchEmitter emitter) {
        this.emitter = emitter;
        this.scopeState = new ScopeState(2, injector);
    }

    /** The wrapped emitter emits through the same holder. */
    @Override
    public void setEmitter(EmitterHolder emitterHolder) {
        super.setEmitter(emitterHolder);
        this.emitter.setEmitter(emitterHolder);
    }
}

/*
 * Reads one gate, once, in the constructor.
 */
package app.selfupdate;

/**
 * Whether feed fetches ask for people-you-may-know scores (service 10721).
 */
public final class PymkConfig {
    static final long FETCH_PYMK_SCORE = 907000182L;

    public final boolean fetchPymkScore;

    public PymkConfig(Injector injector) {
        // The value is read only at construction, so a later change to the gate is not seen by
        // this instance.
        this.fetchPymkScore = ((GatekeeperStore) ExperimentProvider.get(injector)).getBoolean(FETCH_PYMK_SCORE);
    }
}

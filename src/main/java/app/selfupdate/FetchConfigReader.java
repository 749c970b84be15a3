/*
 * Reads the maximum page size from an experiment gate's long value and casts it to int, so values
 * beyond int range wrap.
 */
package app.selfupdate;

public final class FetchConfigReader {
    private ScopeState serviceHolder;

    public FetchConfigReader(Injector injector) {
        this.serviceHolder = new ScopeState(1, injector);
    }

    public final int getMaxPageSize() {
        return (int) ((ExperimentGate) ServiceLocator.get(0, 9875, this.serviceHolder)).getLong(567588519085898L);
    }
}

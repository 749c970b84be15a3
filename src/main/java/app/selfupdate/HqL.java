package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqL {
    public static HqL A08;
    private final HHN hHN;
    private final EYQ eYQ;
    private final Hqp hqp;
    private final EYT eYT;
    private final ExperimentGate experimentGate;
    private final _8FH v8FH;
    private final HqK hqK;
    private final com.facebook.search.bootstrap.memorylookup.MemoryLookupManager memoryLookupManager;

    public HqL(HHN hHN, EYQ eYQ, Hqp hqp, EYT eYT, ExperimentGate experimentGate, _8FH v8FH, HqK hqK, com.facebook.search.bootstrap.memorylookup.MemoryLookupManager memoryLookupManager) {
        this.hHN = hHN;
        this.eYQ = eYQ;
        this.hqp = hqp;
        this.eYT = eYT;
        this.experimentGate = experimentGate;
        this.v8FH = v8FH;
        this.hqK = hqK;
        this.memoryLookupManager = memoryLookupManager;
    }
}

/*
 * The constructor takes eight dependencies and keeps none, and the static A08 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqL {
    public static HqL A08;

    public HqL(HHN hHN, EYQ eYQ, Hqp hqp, EYT eYT, ExperimentGate experimentGate, _8FH v8FH, HqK hqK, com.facebook.search.bootstrap.memorylookup.MemoryLookupManager memoryLookupManager) {
    }
}

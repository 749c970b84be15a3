/*
 * Names two AbrState values for the perf logger's states; they are the very same Integer objects,
 * so both equals and == match them.
 */
package app.selfupdate;

/** The states of a React screen's perf logger, as the fragment reads them. */
public final class PerfLoggerStatus {
    /** Made, its marker not started. */
    public static final Integer NOT_STARTED = AbrState.INITIAL;
    /** Its marker runs. */
    public static final Integer STARTED = AbrState.ACTIVE;

    private PerfLoggerStatus() {
    }
}

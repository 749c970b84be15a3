/*
 * Every accessor defaults to getResultType, so an implementer supplies that one method and all the
 * names agree unless one is overridden.
 */
package app.selfupdate;

/**
 * An event fed to a loader state machine. Its kind (a LoaderEvent) picks the transition; the
 * machines and listeners read it under several names, all answering the same kind.
 */
public interface StateEvent {
    Object getResultType();

    default Object getType() {
        return getResultType();
    }

    default Object getEventType() {
        return getResultType();
    }

    /** Key of the transition table entry this event takes. */
    default Object getKey() {
        return getResultType();
    }
}

/*
 * A single callback that reports a flow step as a flow id, a source, an event name and an untyped
 * detail.
 */
package app.selfupdate;

/** Reports a step of a story flow (service 16604): the flow id, the source, the event and a detail. */
public interface TrayEventReporter {
    void report(String flowId, String source, String event, Object detail);
}

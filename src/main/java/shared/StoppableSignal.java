/*
 * Extends Signal with a single stop method and nothing else.
 */
package shared;

/** A client signal that is stopped, rather than cancelled, when gathering is abandoned. */
public interface StoppableSignal extends Signal {
    void stop();
}

/*
 * A stop test that a sensor signal ticks and then queries after each event.
 */
package app.selfupdate;

public interface SignalCondition {
    boolean isActive();

    void tick();
}

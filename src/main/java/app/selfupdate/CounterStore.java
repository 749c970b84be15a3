/*
 * Its one method adds an amount to a counter found by name.
 */
package app.selfupdate;

/**
 * Named counters that are added to as things happen.
 */
public interface CounterStore {
    void increment(String name, long amount);
}

/*
 * Single-method contract that cancels every piece of a composite task.
 */
package app.selfupdate;

/**
 * A task made of several pieces of work that are cancelled together.
 */
public interface CancellableTask {
    void cancelAll();
}

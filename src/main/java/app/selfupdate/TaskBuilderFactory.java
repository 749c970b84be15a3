/*
 * A single-method factory that returns a TaskBuilder for a given priority.
 */
package app.selfupdate;

/**
 * Makes the builders of module download tasks, at a download priority.
 */
public interface TaskBuilderFactory {
    TaskBuilder create(Integer priority);
}

/*
 * Produces a fetch's data. Anything it throws becomes the task's failure.
 */
package common;

/** Where a fetch task gets its data: asked once per task, on the task's executor. */
public interface FetchConfig {
    Object fetch() throws Exception;
}

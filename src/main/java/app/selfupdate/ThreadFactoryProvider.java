/*
 * One factory method that builds a named thread at a given renderer priority.
 */
package app.selfupdate;

/** Makes the named threads a renderer runs on, each at its priority. */
public interface ThreadFactoryProvider {
    Thread newThread(String name, RenderThreadPriority priority);
}

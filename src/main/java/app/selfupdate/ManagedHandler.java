/*
 * Lets the owner of a handler stop the thread the handler runs on.
 */
package app.selfupdate;

/** A handler whose thread its owner shuts down. */
public interface ManagedHandler {
    void shutdown();
}

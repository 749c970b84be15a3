/*
 * Declares a single start method that is called to begin the collection work.
 */
package app.selfupdate;

/**
 * A story collection worker that is started once its owner is ready.
 */
public interface CollectionWorkerRunner {
    void start();
}

/*
 * Callback that receives the update components once they are ready.
 */
package app.selfupdate;

/**
 * Work that needs the update components; it runs on their background thread once they exist.
 */
public interface InitializationAction {
    void run(UpdateComponents components);
}

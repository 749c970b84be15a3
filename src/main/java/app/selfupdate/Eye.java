/*
 * Takes an Executor when built; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Eye {
    public Eye(java.util.concurrent.Executor executor) {
    }
}

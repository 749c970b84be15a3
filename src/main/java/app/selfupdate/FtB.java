/*
 * Keeps nothing; its constructor takes an injector and ignores it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtB {
    public FtB(Injector injector) {
    }
}

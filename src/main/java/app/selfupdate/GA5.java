/*
 * Its constructor accepts an Injector and stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GA5 {
    public GA5(Injector injector) {
    }
}

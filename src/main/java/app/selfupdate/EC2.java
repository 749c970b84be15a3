/*
 * The constructor takes an Injector and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EC2 {
    public EC2(Injector injector) {
    }
}

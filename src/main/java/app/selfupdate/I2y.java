/*
 * The constructor takes the injector and keeps nothing, so instances are interchangeable.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2y {
    public I2y(Injector injector) {
    }
}

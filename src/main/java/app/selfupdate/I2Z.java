/*
 * The constructor takes the injector and discards it, so every instance is empty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2Z {
    public I2Z(Injector injector) {
    }
}

/*
 * Built from an I2Z instance, which it does not keep, so instances carry no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2o {
    public I2o(I2Z i2Z) {
    }
}

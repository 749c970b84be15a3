/*
 * Takes fifteen arguments, several sharing the types GP2 and BoundInjectorProvider. Because of
 * that, two arguments of one type swapped still compile. None of the arguments are kept.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2c {
    public I2c(_0Ai v0Ai, BooleanExperimentReader booleanExperimentReader, I2d i2d, GP2 gP2, BoundInjectorProvider boundInjectorProvider, GP2 gP22, GP2 gP23, GP2 gP24, GP2 gP25, GP2 gP26, GP2 gP27, GP2 gP28, BoundInjectorProvider boundInjectorProvider2, GP2 gP29, GP2 gP210) {
    }
}

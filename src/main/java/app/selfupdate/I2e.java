/*
 * Takes twelve arguments with repeated types, so only their position, not the compiler, keeps two
 * same-typed arguments from being swapped. None are stored.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2e {
    public I2e(_0Ai v0Ai, BooleanExperimentReader booleanExperimentReader, I2d i2d, BoundInjectorProvider boundInjectorProvider, BoundInjectorProvider boundInjectorProvider2, GP2 gP2, GP2 gP22, BoundInjectorProvider boundInjectorProvider3, BoundInjectorProvider boundInjectorProvider4, GP2 gP23, GP2 gP24, _0Pc v0Pc) {
    }
}

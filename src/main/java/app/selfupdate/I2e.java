package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2e {
    private final _0Ai v0Ai;
    private final BooleanExperimentReader booleanExperimentReader;
    private final I2d i2d;
    private final BoundInjectorProvider boundInjectorProvider;
    private final BoundInjectorProvider boundInjectorProvider2;
    private final GP2 gP2;
    private final GP2 gP22;
    private final BoundInjectorProvider boundInjectorProvider3;
    private final BoundInjectorProvider boundInjectorProvider4;
    private final GP2 gP23;
    private final GP2 gP24;
    private final _0Pc v0Pc;

    public I2e(_0Ai v0Ai, BooleanExperimentReader booleanExperimentReader, I2d i2d, BoundInjectorProvider boundInjectorProvider, BoundInjectorProvider boundInjectorProvider2, GP2 gP2, GP2 gP22, BoundInjectorProvider boundInjectorProvider3, BoundInjectorProvider boundInjectorProvider4, GP2 gP23, GP2 gP24, _0Pc v0Pc) {
        this.v0Ai = v0Ai;
        this.booleanExperimentReader = booleanExperimentReader;
        this.i2d = i2d;
        this.boundInjectorProvider = boundInjectorProvider;
        this.boundInjectorProvider2 = boundInjectorProvider2;
        this.gP2 = gP2;
        this.gP22 = gP22;
        this.boundInjectorProvider3 = boundInjectorProvider3;
        this.boundInjectorProvider4 = boundInjectorProvider4;
        this.gP23 = gP23;
        this.gP24 = gP24;
        this.v0Pc = v0Pc;
    }
}

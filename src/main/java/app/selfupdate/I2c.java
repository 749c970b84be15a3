package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2c {
    private final _0Ai v0Ai;
    private final BooleanExperimentReader booleanExperimentReader;
    private final I2d i2d;
    private final GP2 gP2;
    private final BoundInjectorProvider boundInjectorProvider;
    private final GP2 gP22;
    private final GP2 gP23;
    private final GP2 gP24;
    private final GP2 gP25;
    private final GP2 gP26;
    private final GP2 gP27;
    private final GP2 gP28;
    private final BoundInjectorProvider boundInjectorProvider2;
    private final GP2 gP29;
    private final GP2 gP210;

    public I2c(_0Ai v0Ai, BooleanExperimentReader booleanExperimentReader, I2d i2d, GP2 gP2, BoundInjectorProvider boundInjectorProvider, GP2 gP22, GP2 gP23, GP2 gP24, GP2 gP25, GP2 gP26, GP2 gP27, GP2 gP28, BoundInjectorProvider boundInjectorProvider2, GP2 gP29, GP2 gP210) {
        this.v0Ai = v0Ai;
        this.booleanExperimentReader = booleanExperimentReader;
        this.i2d = i2d;
        this.gP2 = gP2;
        this.boundInjectorProvider = boundInjectorProvider;
        this.gP22 = gP22;
        this.gP23 = gP23;
        this.gP24 = gP24;
        this.gP25 = gP25;
        this.gP26 = gP26;
        this.gP27 = gP27;
        this.gP28 = gP28;
        this.boundInjectorProvider2 = boundInjectorProvider2;
        this.gP29 = gP29;
        this.gP210 = gP210;
    }
}

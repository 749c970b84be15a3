package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I2o {
    private final I2Z i2Z;

    public I2o(I2Z i2Z) {
        this.i2Z = i2Z;
    }
}

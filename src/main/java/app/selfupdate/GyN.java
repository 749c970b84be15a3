package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyN {
    private final Gy9 gy9;

    public GyN(Gy9 gy9) {
        this.gy9 = gy9;
    }
}

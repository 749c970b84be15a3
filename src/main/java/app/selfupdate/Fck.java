package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fck {
    private final int intValue;

    public Fck(int intValue) {
        this.intValue = intValue;
    }
}

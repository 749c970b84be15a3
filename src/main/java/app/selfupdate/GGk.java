package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGk {
    private final EYT eYT;
    private final String string;

    public GGk(EYT eYT, String string) {
        this.eYT = eYT;
        this.string = string;
    }
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Egv {
    private final EYT eYT;

    public Egv(EYT eYT) {
        this.eYT = eYT;
    }
}

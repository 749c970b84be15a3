package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EYQ {
    private final HHN hHN;

    public EYQ(HHN hHN) {
        this.hHN = hHN;
    }
}

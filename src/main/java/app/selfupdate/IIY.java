package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IIY {
    private final ELX eLX;

    public IIY(ELX eLX) {
        this.eLX = eLX;
    }
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EAO {
    private final EAV eAV;
    private final EAV eAV2;

    public EAO(EAV eAV, EAV eAV2) {
        this.eAV = eAV;
        this.eAV2 = eAV2;
    }
}

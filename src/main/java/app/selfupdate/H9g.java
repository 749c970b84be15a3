package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9g {
    private final H10 h10;
    private final SetProvider setProvider;

    public H9g(H10 h10, SetProvider setProvider) {
        this.h10 = h10;
        this.setProvider = setProvider;
    }
}

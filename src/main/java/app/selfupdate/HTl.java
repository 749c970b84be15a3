package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTl {
    public static HTl A01;
    private final SetProvider setProvider;

    public HTl(SetProvider setProvider) {
        this.setProvider = setProvider;
    }
}

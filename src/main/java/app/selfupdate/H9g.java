package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9g {
    public H9g(H10 h10, SetProvider setProvider) {
    }
}

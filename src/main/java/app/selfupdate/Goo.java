package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Goo {
    public static Goo A02;
    private final com.facebook.storage.cask.fbapps.FBCask fBCask;

    public Goo(com.facebook.storage.cask.fbapps.FBCask fBCask) {
        this.fBCask = fBCask;
    }
}

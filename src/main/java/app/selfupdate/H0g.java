package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H0g {
    public static StoreInstance A02;
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsZ {
    public static FsZ A01;
    public static StoreInstance A00;
}

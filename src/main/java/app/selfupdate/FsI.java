package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsI {
    public static StoreInstance A01;
    public FsI value;
}

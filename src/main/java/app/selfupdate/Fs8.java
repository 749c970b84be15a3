package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fs8 {
    public static StoreInstance A02;
    public Fs8 value;
}

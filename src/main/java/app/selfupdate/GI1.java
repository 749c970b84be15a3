package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GI1 {
    public static GI1 A01;
}

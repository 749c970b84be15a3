package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1BZ {
    public static _1BZ A06;
}

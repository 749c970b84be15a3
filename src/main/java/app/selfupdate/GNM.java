package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNM {
    public static _1DC A00;
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public enum FLG {
    NATIVE_SPECTRUM;
}

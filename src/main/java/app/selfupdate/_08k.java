package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public interface _08k {
    /** Reports a soft error under its category. */
    void Cli(String category, String message);
}

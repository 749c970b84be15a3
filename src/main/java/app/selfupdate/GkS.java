package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public interface GkS {
    /** Whether the check passes. */
    boolean AeI();
}

package app.selfupdate;

/**
 * Hands out the doodle session of a broadcast screen.
 */
public interface SessionProvider {
    DoodleSession getSession();
}

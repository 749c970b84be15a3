package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public interface _1PR {
    /** Whether the experiment of the given id is on. */
    boolean ArZ(long id);
}

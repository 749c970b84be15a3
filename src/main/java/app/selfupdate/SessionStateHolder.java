package app.selfupdate;

/** The state of the fresh-feed load session a story collection belongs to. */
public interface SessionStateHolder {
}

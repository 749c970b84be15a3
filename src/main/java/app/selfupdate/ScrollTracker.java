package app.selfupdate;

/** The topic feed list's scroll tracker. */
public final class ScrollTracker extends BaseScrollTracker {
}

/*
 * Single callback, given the loader's stats at the point the first fetch ended.
 */
package app.selfupdate;

/** Told when a story loader's first stories reached the screen, to ask for what comes next. */
public interface PrefetchRequester {
    void onFirstFetchEnd(LoaderStats stats);
}

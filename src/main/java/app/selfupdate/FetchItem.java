/*
 * valid starts true and is the only field that can change after construction.
 */
package app.selfupdate;

/** A fetch a single-fetch emitter has queued: its type (3 a prefetch) and whether it is still wanted. */
public final class FetchItem {
    public final int type;
    public boolean valid = true;

    public FetchItem(int type) {
        this.type = type;
    }
}

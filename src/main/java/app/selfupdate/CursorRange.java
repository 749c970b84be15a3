/*
 * An immutable pair of cursor strings; the class itself checks neither their order nor null.
 */
package app.selfupdate;

/**
 * The stories between two cursors, both included.
 */
public final class CursorRange {
    public final String start;
    public final String end;

    public CursorRange(String start, String end) {
        this.start = start;
        this.end = end;
    }
}

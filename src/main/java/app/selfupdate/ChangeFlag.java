/*
 * A mutable int box, so a pass can change the flag in place.
 */
package app.selfupdate;

/**
 * Whether the current story's weight was computed again in this rerank pass (1) or not (0).
 */
public final class ChangeFlag {
    public int value;

    public ChangeFlag(int value) {
        this.value = value;
    }
}

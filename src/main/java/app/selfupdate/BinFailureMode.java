/*
 * DISABLE is the only mode, and it passes 0 to the engine through mMode.
 */
package app.selfupdate;

/**
 * What the DVR recording does when writing a recorded piece fails; mMode is the value passed to
 * the engine.
 */
public enum BinFailureMode {
    DISABLE(0);

    public final int mMode;

    BinFailureMode(int mode) {
        this.mMode = mode;
    }
}

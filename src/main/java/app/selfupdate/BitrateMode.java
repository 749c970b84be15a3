/*
 * Bitrate modes whose mMode codes 0 to 2 match the ints VideoEncoder parses.
 */
package app.selfupdate;

public enum BitrateMode {
    DEFAULT(0),
    CBR(1),
    CQ(2),
    ;

    public final int mMode;

    private BitrateMode(int mode) {
        mMode = mode;
    }
}

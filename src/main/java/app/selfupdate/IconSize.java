/*
 * IconResolver multiplies dp by the screen density and rounds the result to get the pixel size.
 */
package app.selfupdate;

/** The sizes glyphs are drawn at, in dp. */
public enum IconSize {
    LARGE(24),
    MEDIUM(20);

    public final int dp;

    IconSize(int dp) {
        this.dp = dp;
    }
}

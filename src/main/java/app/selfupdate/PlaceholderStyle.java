/*
 * Both values are fixed, so every instance has the same opaque grey and a height of 96 dp.
 */
package app.selfupdate;

/** How a placeholder looks: a plain grey block of the given height in dp. */
public final class PlaceholderStyle {
    public final int color = 0xFFDADDE1;
    public final int heightDp = 96;
}

/*
 * An immutable snapshot of the picked colour; each new pick replaces the whole object.
 */
package app.selfupdate;

/**
 * The doodle color picker's current pick; color is an ARGB value, 0 when nothing is picked.
 */
public final class ColorState {
    public final int color;

    public ColorState(int color) {
        this.color = color;
    }
}

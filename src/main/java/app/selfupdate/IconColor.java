/*
 * Each constant carries one packed colour int, which IconResolver hands unchanged to setTint.
 */
package app.selfupdate;

/** The colours glyphs are drawn in. */
public enum IconColor {
    PRIMARY(0xFF050505);

    public final int argb;

    IconColor(int argb) {
        this.argb = argb;
    }
}

/*
 * Each constant carries a fixed ARGB int that is read directly rather than from resources.
 */
package surfaces;

/** The colours of the confirmation screens. */
public enum ColorRes {
    /** Tints a field whose input was refused. */
    ERROR_TINT(0xFFE41E3F);

    public final int argb;

    ColorRes(int argb) {
        this.argb = argb;
    }
}

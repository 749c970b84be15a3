/*
 * Immutable ResizeSpec whose two values are fixed at construction and returned unchanged by the
 * getters, so one instance can be shared freely.
 */
package app.selfupdate;

/** A fixed resize spec. */
public final class ResizeSpecImpl implements ResizeSpec {
    private final int resizeMode;
    private final boolean resizeAllowed;

    public ResizeSpecImpl(int resizeMode, boolean resizeAllowed) {
        this.resizeMode = resizeMode;
        this.resizeAllowed = resizeAllowed;
    }

    @Override
    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public boolean isResizeAllowed() {
        return resizeAllowed;
    }
}

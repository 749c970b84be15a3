/*
 * Holds, as immutable values, a text argument together with the span object, start and flags to
 * use when styling it.
 */
package app.selfupdate;

/**
 * A format argument with the span to set over it; flags are the Spanned flags of that span.
 */
public final class StyledArgument {
    public final CharSequence text;
    public final int start;
    public final Object span;
    public final int flags;

    public StyledArgument(CharSequence text, int start, Object span, int flags) {
        this.text = text;
        this.start = start;
        this.span = span;
        this.flags = flags;
    }
}

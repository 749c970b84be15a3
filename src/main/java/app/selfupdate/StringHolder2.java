package app.selfupdate;

// StringHolder2 — a mutable holder of a single String.
public final class StringHolder2 {
    public String s;

    /**
     * Public and mutable; any holder of the reference can replace the string.
     */
    public StringHolder2(final String initialValue) {
        this.s = initialValue;
    }
}

/*
 * A holder of constant switches.
 */
package app.selfupdate;

/**
 * Features compiled into this build of the image pipeline.
 */
public final class BuildFlags {
    /** Rounded decoding is built in; the experiment config still has to enable it. */
    public static final boolean ROUNDING_ENABLED = true;

    /**
     * A private constructor, because the class only holds constants.
     */
    private BuildFlags() {
    }
}

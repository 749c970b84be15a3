/*
 * A holder of a constant naming the composer's default flow; the class cannot be instantiated.
 */
package app.selfupdate;

/**
 * The flows of the business composer.
 */
public final class ComposerFlows {
    public static final String DEFAULT_FLOW = "create_post";

    private ComposerFlows() {
    }
}

/*
 * Constants for the kinds of content; the class cannot be instantiated.
 */
package app.selfupdate;

/** The kinds of content a component mounts. */
public final class ComponentTypes {
    /** Mounts an Android View. */
    public static final Integer VIEW = 1;

    private ComponentTypes() {
    }
}

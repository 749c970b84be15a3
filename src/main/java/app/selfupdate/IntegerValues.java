/*
 * Boxed 0, 1 and 2 created with new Integer.
 */
package app.selfupdate;

/** Shared boxed small integers, compared by identity where the code keeps one of them. */
public final class IntegerValues {
    /**
     * new Integer makes objects that are separate from Integer.valueOf's cache, so == matches only
     * references to these exact fields, never autoboxed values.
     */
    public static final Integer ZERO = new Integer(0);
    public static final Integer ONE = new Integer(1);
    public static final Integer TWO = new Integer(2);

    private IntegerValues() {
    }
}

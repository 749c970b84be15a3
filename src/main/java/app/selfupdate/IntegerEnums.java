/*
 * Boxed constant for the default tab of a group feed request.
 */
package app.selfupdate;

/** Tab values of a group feed request. */
public final class IntegerEnums {
    public static final Integer DEFAULT_TAB = 0;

    private IntegerEnums() {
    }
}

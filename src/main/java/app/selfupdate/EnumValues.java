/*
 * Boxed Integer constants 1, 2 and 3 that name the experiment's three modes.
 */
package app.selfupdate;

/**
 * The three modes an experiment value picks between.
 */
public final class EnumValues {
    public static final Integer FIRST = 1;
    public static final Integer SECOND = 2;
    public static final Integer THIRD = 3;

    private EnumValues() {
    }
}

/*
 * Month and day are boxed so that null marks them unset, while the year is a primitive that starts
 * at 0.
 */
package shared;

/**
 * Collects the parts of a calendar date before it is built; unset parts stay as the unset date's
 * (year 0, no month, no day).
 */
public final class DateBuilder {
    public int year;
    public Integer month;
    public Integer dayOfMonth;
}

/*
 * Mutable holder for one long value that is explicitly initialised to zero.
 */
package app.selfupdate;

public final class ZeroLongHolder {
    public long value = 0;
}

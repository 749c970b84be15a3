/*
 * Mutable holder for one long offset that stays zero until it is assigned.
 */
package app.selfupdate;

public final class OffsetHolder {
    public long offset;
}

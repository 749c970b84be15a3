/*
 * Int range whose setRange rejects start greater than end; equal bounds are allowed, e.g. (3, 3),
 * while (5, 2) throws.
 */
package app.selfupdate;

public final class VersionRange {
    public int start;
    public int end;

    public void setRange(final int start, final int end) {
        if (start > end) {
            throw new IllegalArgumentException("start cannot be greater than end");
        }
        this.start = start;
        this.end = end;
    }
}

/*
 * Mutable pair of long values, both set by the constructor and reassignable afterwards.
 */
package app.selfupdate;

public final class LongPair {
    public long first;
    public long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Pairs a ShowreelElement with an Integer in two final fields; the constructor accepts null for
 * either.
 */
package app.selfupdate;

public final class ShowreelElementIntegerPair {
    public final ShowreelElement first;
    public final Integer second;

    public ShowreelElementIntegerPair(final ShowreelElement first, final Integer second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Mutable holder of three strings in public fields; the constructor stores them in argument order.
 */
package app.selfupdate;

public final class StringTriple {
    public String first;
    public String second;
    public String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

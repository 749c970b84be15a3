/*
 * The A00 method sets A01, not the A00 int field, which starts at 0.
 */
package app.selfupdate;

/** The config of a file in the app's file store: its name, version and kind. */
public class _0fL {
    public final String name;
    public int A00;
    public _1BZ A01;

    public _0fL(String name) {
        this.name = name;
    }

    public void A00(_1BZ kind) {
        this.A01 = kind;
    }
}

/*
 * Wraps one int; A00 makes a new instance per call, while A05 is one shared instance holding 5.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Eyp {
    private final int intValue;

    public Eyp(int intValue) {
        this.intValue = intValue;
    }

    public static Eyp A00(int intValue) {
        return new Eyp(intValue);
    }

    public static final Eyp A05 = new Eyp(5);
}

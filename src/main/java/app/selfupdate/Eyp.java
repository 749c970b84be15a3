package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Eyp {
    public static Eyp A05;
    private final int intValue;

    public Eyp(int intValue) {
        this.intValue = intValue;
    }

    public static Eyp A00(int intValue) {
        return new Eyp(intValue);
    }
}

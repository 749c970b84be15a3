/*
 * Mutable holder of a name, an amount and its TimeUnit, plus two public fields of its own type.
 * A00 is a static factory for the full constructor, and A01 replaces the amount and unit together
 * while leaving the name as it is.
 */
package app.selfupdate;

import java.util.concurrent.TimeUnit;

/** A named timeout setting, and the timeouts it holds. */
public class GhW {
    public GhW A0E;
    public GhW A0F;
    private String name;
    private long value;
    private TimeUnit unit;

    /**
     * Leaves name and unit null and value 0 until A01 sets the last two.
     */
    public GhW() {
    }

    public GhW(String name, long value, TimeUnit unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public static GhW A00(String name, long value, TimeUnit unit) {
        return new GhW(name, value, unit);
    }

    public void A01(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}

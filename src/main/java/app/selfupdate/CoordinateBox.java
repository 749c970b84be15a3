/*
 * Plain mutable holder for two doubles and an enabled flag, with no behavior.
 */
package app.selfupdate;

public final class CoordinateBox {
    public double first;
    public double second;
    public boolean enabled;
}

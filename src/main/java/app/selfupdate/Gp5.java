/*
 * Built from an Injector; its only declared state is the static A0F field of its own type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gp5 {
    public static Gp5 A0F;

    public Gp5(Injector injector) {
    }
}

/*
 * Built from an Injector; its only declared state is the static A03 field of its own type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gof {
    public static Gof A03;

    public Gof(Injector injector) {
    }
}

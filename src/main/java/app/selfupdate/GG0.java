/*
 * Built from an Injector and a GG3, it keeps neither; static A08 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GG0 {
    public static GG0 A08;

    public GG0(Injector injector, GG3 gG3) {
    }
}

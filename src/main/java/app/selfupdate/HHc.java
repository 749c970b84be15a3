/*
 * Exposes a static A00 of its own type; its constructor has the same eleven parameters as HHb's,
 * two _0dv and two BoundInjectorProvider among them, and keeps none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHc {
    public static HHc A00;

    public HHc(Injector injector, _0dv v0dv, _0dv v0dv2, _8FH v8FH, GP2 gP2, G2s g2s, _0AN v0AN, Efi efi, BoundInjectorProvider boundInjectorProvider, BoundInjectorProvider boundInjectorProvider2, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
    }
}

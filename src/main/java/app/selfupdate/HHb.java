/*
 * Exposes a static A00 of its own type; the constructor takes the injector plus ten more
 * dependencies, among them two _0dv and two BoundInjectorProvider values, and stores none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHb {
    public static HHb A00;

    public HHb(Injector injector, _0dv v0dv, _0dv v0dv2, _8FH v8FH, GP2 gP2, G2s g2s, _0AN v0AN, Efi efi, BoundInjectorProvider boundInjectorProvider, BoundInjectorProvider boundInjectorProvider2, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
    }
}

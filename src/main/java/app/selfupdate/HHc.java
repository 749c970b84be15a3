package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHc {
    public static HHc A00;
    private final Injector injector;
    private final _0dv v0dv;
    private final _0dv v0dv2;
    private final _8FH v8FH;
    private final GP2 gP2;
    private final G2s g2s;
    private final _0AN v0AN;
    private final Efi efi;
    private final BoundInjectorProvider boundInjectorProvider;
    private final BoundInjectorProvider boundInjectorProvider2;
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;

    public HHc(Injector injector, _0dv v0dv, _0dv v0dv2, _8FH v8FH, GP2 gP2, G2s g2s, _0AN v0AN, Efi efi, BoundInjectorProvider boundInjectorProvider, BoundInjectorProvider boundInjectorProvider2, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
        this.injector = injector;
        this.v0dv = v0dv;
        this.v0dv2 = v0dv2;
        this.v8FH = v8FH;
        this.gP2 = gP2;
        this.g2s = g2s;
        this.v0AN = v0AN;
        this.efi = efi;
        this.boundInjectorProvider = boundInjectorProvider;
        this.boundInjectorProvider2 = boundInjectorProvider2;
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
    }
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HSg {
    private final Injector injector;
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;

    public HSg(Injector injector, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
        this.injector = injector;
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
    }
}

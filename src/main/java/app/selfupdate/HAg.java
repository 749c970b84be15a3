package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAg {
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;
    private final H6s h6s;

    public HAg(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, H6s h6s) {
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
        this.h6s = h6s;
    }
}

package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gnx {
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;
    private final GWV gWV;

    public Gnx(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, GWV gWV) {
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
        this.gWV = gWV;
    }
}

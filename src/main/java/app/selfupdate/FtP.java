package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtP {
    private com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;
    private FetchConfig fetchConfig;
    private FsT fsT;
    private Ft3 ft3;
    private FetcherBundle fetcherBundle;
    private com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S00000002;
    private FsS fsS;
    private Ft1 ft1;

    public FtP(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, FetchConfig fetchConfig, FsT fsT, Ft3 ft3, FetcherBundle fetcherBundle, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S00000002) {
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
        this.fetchConfig = fetchConfig;
        this.fsT = fsT;
        this.ft3 = ft3;
        this.fetcherBundle = fetcherBundle;
        this.aPAProviderShape0S00000002 = aPAProviderShape0S00000002;
    }

    public FtP(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, FetchConfig fetchConfig, FsS fsS, Ft1 ft1, FetcherBundle fetcherBundle, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S00000002) {
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
        this.fetchConfig = fetchConfig;
        this.fsS = fsS;
        this.ft1 = ft1;
        this.fetcherBundle = fetcherBundle;
        this.aPAProviderShape0S00000002 = aPAProviderShape0S00000002;
    }
}

/*
 * Two constructors take the same shape of arguments, with either the FsT and Ft3 pair or the FsS
 * and Ft1 pair; the argument types at the call pick one, and neither keeps any argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtP {
    public FtP(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, FetchConfig fetchConfig, FsT fsT, Ft3 ft3, FetcherBundle fetcherBundle, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S00000002) {
    }

    public FtP(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, FetchConfig fetchConfig, FsS fsS, Ft1 ft1, FetcherBundle fetcherBundle, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S00000002) {
    }
}

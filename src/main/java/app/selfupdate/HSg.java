/*
 * Its constructor takes an injector and an APAProviderShape0S0000000 and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HSg {
    public HSg(Injector injector, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
    }
}

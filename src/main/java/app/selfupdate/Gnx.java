/*
 * Carries no state; its constructor takes an APAProviderShape0S0000000 and a GWV.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gnx {
    public Gnx(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, GWV gWV) {
    }
}

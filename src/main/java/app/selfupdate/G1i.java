/*
 * Built from an APAProviderShape0S0000000 instead of an Injector, it keeps nothing; static A01
 * starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1i {
    public static G1i A01;

    public G1i(com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
    }
}

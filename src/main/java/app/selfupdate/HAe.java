/*
 * Has a static field of its own type and is built from the injector, an APA provider shape and an
 * H6s.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAe {
    public static HAe A03;

    public HAe(Injector injector, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, H6s h6s) {
    }
}

/*
 * Builds its base from the ErP's injector field and keeps nothing from the GP2.
 */
package app.selfupdate;

/** Built by ServiceProvider for 16421: the saved-stories cache. */
public class FIx extends SavedStoryCacheHolder {
    public FIx(ErP erP, GP2 gP2) {
        super(erP.injector);
    }
}

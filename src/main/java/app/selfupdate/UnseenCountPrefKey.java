/*
 * Holds one constant key; the private constructor prevents instances.
 */
package app.selfupdate;

/** Where the Marketplace tab's last unseen count is kept. */
public final class UnseenCountPrefKey {
    public static final PrefKey UNSEEN_COUNT = new PrefKey("marketplace/unseen_count");

    private UnseenCountPrefKey() {
    }
}

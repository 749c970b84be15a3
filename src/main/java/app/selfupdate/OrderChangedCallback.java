/*
 * Single-method listener, so a lambda can implement it.
 */
package app.selfupdate;

/**
 * Told when the user picks another sort order; the argument is the order key.
 */
public interface OrderChangedCallback {
    void onOrderChanged(String orderKey);
}

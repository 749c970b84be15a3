/*
 * One-method callback, so a lambda can serve as the close handler.
 */
package app.selfupdate;

/**
 * Told when a fragment should close, e.g. on back press.
 */
public interface FragmentCloseListener {
    void onFinish();
}

/*
 * Single-method callback used to signal that some operation has completed.
 */
package app.selfupdate;

public interface Callback {
    void onComplete();
}

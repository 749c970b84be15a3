/*
 * Declares the callback each surviving registry listener gets once per sweep.
 */
package app.selfupdate;

/** Told on each sweep of the weakly held registry listeners. */
public interface RegistryListener {
    void onSweep();
}

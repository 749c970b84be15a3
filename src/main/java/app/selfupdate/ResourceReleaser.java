/*
 * Single-method callback; what release frees depends on the implementation.
 */
package app.selfupdate;

/** Lets go of the work an owner started (service 33810: the fetches of a screen's scope). */
public interface ResourceReleaser {
    void release();
}

/*
 * Holds only static state, a StoreInstance slot and a plain lock object, and has no constructor of
 * its own.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FsZ {
    public static StoreInstance A00;

    /** The lock ServiceProvider builds this service under. */
    public static final Object A01 = new Object();
}

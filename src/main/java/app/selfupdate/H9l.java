/*
 * Holds one static StoreInstance and declares no constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9l {
    public static StoreInstance A00;
}

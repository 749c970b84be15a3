/*
 * Adds only a static StoreInstance field to WindowParamsFactory.
 */
package app.selfupdate;

/** The WindowParamsFactory that ServiceProvider builds under this name. */
public class FsI extends WindowParamsFactory {
    public static StoreInstance A01;
}

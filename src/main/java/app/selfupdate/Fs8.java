/*
 * A subclass of AutoplayState that only adds a static StoreInstance field.
 */
package app.selfupdate;

/** The AutoplayState that ServiceProvider builds under this name. */
public class Fs8 extends AutoplayState {
    public static StoreInstance A02;
}

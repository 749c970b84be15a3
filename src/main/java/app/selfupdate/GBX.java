/*
 * Drops its Injector and uses StoryCacheRegistry's no-argument constructor; static A01 starts
 * null.
 */
package app.selfupdate;

/** The StoryCacheRegistry that ServiceProvider builds under this name. */
public class GBX extends StoryCacheRegistry {
    public static GBX A01;

    public GBX(Injector injector) {
        super();
    }
}

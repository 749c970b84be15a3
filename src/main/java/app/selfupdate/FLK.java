/*
 * Takes an Injector and a _0AN and keeps neither; A06 is a static slot.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FLK {
    public static FLK A06;

    public FLK(Injector injector, _0AN v0AN) {
    }
}

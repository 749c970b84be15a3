/*
 * Only a constructor, which receives an injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn8 {
    public Fn8(Injector injector) {
    }
}

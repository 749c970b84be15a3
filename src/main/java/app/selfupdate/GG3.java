/*
 * Its constructor takes an Injector and an Object and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GG3 {
    public GG3(Injector injector, Object object) {
    }
}

/*
 * Accepts an injector without storing it, so every instance is empty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IHp {
    public IHp(Injector injector) {
    }
}

/*
 * Has no state; the injector passed to the constructor is not kept.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fsj {
    public Fsj(Injector injector) {
    }
}

/*
 * Has no fields; the injector passed to the constructor is not stored.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Am {
    public _0Am(Injector injector) {
    }
}

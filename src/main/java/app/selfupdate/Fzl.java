/*
 * Its constructor accepts an Injector and keeps nothing, and the class has no fields or methods.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fzl {
    public Fzl(Injector injector) {
    }
}

/*
 * Subclasses resolve their bound value through the kept injector, which is fixed at construction.
 */
package app.selfupdate;

/**
 * Base of the providers bound to an injector: keeps the injector their lookups go through, and
 * gives the bound value on get.
 */
public abstract class BindingBase implements InjectLazy {
    public final Injector injector;

    public BindingBase(Injector injector) {
        this.injector = injector;
    }
}

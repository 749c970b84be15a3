package app.selfupdate;

/**
 * Base of the providers bound to an injector: keeps the injector their lookups go through.
 */
public abstract class BindingBase {
    public final Injector injector;

    public BindingBase(Injector injector) {
        this.injector = injector;
    }
}

/*
 * An EdgeExtrasResolver subclass that calls the parent's no-argument constructor, so the injector
 * is not passed up.
 */
package app.selfupdate;

/** The EdgeExtrasResolver that ServiceProvider builds under this name. */
public class H7W extends EdgeExtrasResolver {
    public H7W(Injector injector) {
        super();
    }
}

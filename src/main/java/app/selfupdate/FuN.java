/*
 * Passes its injector to QueryParamsDecorator and adds no members.
 */
package app.selfupdate;

/** The QueryParamsDecorator that ServiceProvider builds under this name. */
public class FuN extends QueryParamsDecorator {
    public FuN(Injector injector) {
        super(injector);
    }
}

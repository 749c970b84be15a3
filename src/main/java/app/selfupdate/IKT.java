/*
 * Passes the injector to FetchService's constructor and adds nothing of its own.
 */
package app.selfupdate;

/** The FetchService that ServiceProvider builds under this name. */
public class IKT extends FetchService {
    public IKT(Injector injector) {
        super(injector);
    }
}

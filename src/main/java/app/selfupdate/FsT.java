/*
 * Inherits every forwarding method from FsS; only the type differs, and each object has its own
 * store.
 */
package app.selfupdate;

/** The stories tray data store of the other fetcher pair ServiceProvider wires in (see FsS). */
public class FsT extends FsS {
    public FsT(Injector injector) {
        super(injector);
    }
}

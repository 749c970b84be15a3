/*
 * A RecentVpvsStore subclass built from a CGl that uses the parent's no-argument constructor.
 */
package app.selfupdate;

/** The RecentVpvsStore that ServiceProvider builds under this name. */
public class HCz extends RecentVpvsStore {
    public static HCz A01;

    public HCz(CGl cGl) {
        super();
    }
}

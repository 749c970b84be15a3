/*
 * An InsertionPolicy subclass that forwards only the GatekeeperStore to its parent constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider for 41559: the fresh feed's gap rules, read from the config gates. */
public class H4P extends InsertionPolicy {
    public H4P(H10 h10, FilterContext filterContext, GatekeeperStore config) {
        super(config);
    }
}

/*
 * A ReactionState subclass that calls the parent's no-argument constructor instead of passing the
 * injector up.
 */
package app.selfupdate;

/** The ReactionState that ServiceProvider builds under this name. */
public class H7r extends ReactionState {
    public H7r(Injector injector) {
        super();
    }
}

/*
 * Creates its ScopeState once, from the injector, when built. registered starts false and is a
 * plain public field with no locking.
 */
package app.selfupdate;

/**
 * The live feed client side of VPV delivery (service 41676): whether its callbacks are
 * registered, and the scope the client is looked up in.
 */
public class HyperThriftClientHolder {
    public final ScopeState scope;
    public boolean registered;

    public HyperThriftClientHolder(Injector injector) {
        this.scope = new ScopeState(6, injector);
    }
}

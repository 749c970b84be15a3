/*
 * Holds a ScopeState created from the given injector, which later service lookups use.
 */
package app.selfupdate;

public final class SlamFeatureConfig {
    public ScopeState dispatcher; 

    public SlamFeatureConfig(Injector injector) { 
        this.dispatcher = new ScopeState(1, injector);
    }
}

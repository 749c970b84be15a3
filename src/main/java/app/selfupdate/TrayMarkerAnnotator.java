/*
 * Holds one TraySession for its whole lifetime and exposes it through sessionProvider, which
 * returns that same session on every call; TrayHooks reads this provider.
 */
package app.selfupdate;

/**
 * Annotates the tray's performance markers (service 41134) and holds the tray session they are
 * annotated with; the scope finds the performance logger (41705).
 */
public class TrayMarkerAnnotator {
    public final ScopeState scopeState;
    private final TraySession session = new TraySession();
    public final InjectProvider sessionProvider = () -> this.session;

    public TrayMarkerAnnotator(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }
}

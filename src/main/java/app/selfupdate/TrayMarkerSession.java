/*
 * Owns one event builder factory and hands it out through eventBuilderFactory, so every caller
 * shares it; TrayHooks goes through its ScopeState to reach the fetch log and the timer.
 */
package app.selfupdate;

/**
 * The stories tray's logging session (service 41126): its scope finds the fetch log (41146), the
 * fetch timer (41147), the pagination marker (8624) and the tray diagnostics (41269), and it makes
 * the tray's one-off events.
 */
public class TrayMarkerSession {
    public final ScopeState scopeState;
    private final TrayEventBuilderFactory eventBuilders = new TrayEventBuilderFactory();
    public final InjectProvider eventBuilderFactory = () -> this.eventBuilders;

    public TrayMarkerSession(Injector injector) {
        this.scopeState = new ScopeState(5, injector);
    }
}

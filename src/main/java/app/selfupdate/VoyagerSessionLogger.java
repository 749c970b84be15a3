/*
 * Holds the session fields as mutable public state set by callers. endpointType is the
 * LOAD_SURFACE index, computed once when the class loads and shared by every instance.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;

/**
 * The content logger as the topic feed screen uses it (service 41185): the open Voyager session
 * (its id, entry point, the module it was opened from and its start time, -1 while unset) that
 * its events carry.
 */
public class VoyagerSessionLogger extends ContentLogger {
    public static final int endpointType = EndpointTypes.toIndex(GraphQLVoyagerEndpointType.LOAD_SURFACE);

    public final ScopeState scopeState;
    public String sessionId;
    public String entryPoint;
    public String sourceModule;
    public long startTimeMs = -1L;

    public VoyagerSessionLogger(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }
}

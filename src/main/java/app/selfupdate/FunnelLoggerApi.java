/*
 * Three calls keyed by funnel type: addFunnelAction takes an action, a tag and ZeroLogParams, and
 * addFunnelMarker takes a single marker string.
 */
package app.selfupdate;

/**
 * The funnel logger as the zero-balance detector uses it (service 33869): funnels on instance 0,
 * with actions, payloads and markers.
 */
public interface FunnelLoggerApi {
    void startFunnel(FunnelEventType type);

    void addFunnelAction(FunnelEventType type, String action, String tag, ZeroLogParams params);

    void addFunnelMarker(FunnelEventType type, String marker);
}

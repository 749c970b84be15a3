/*
 * Assembled from seven collaborators, among them an ExperimentGate, a TrackProvider, a Tigon Liger
 * service and a reactive-socket ClientInfo.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H79 {
    public H79(EYT eYT, _0aY v0aY, ExperimentGate experimentGate, TrackProvider trackProvider, com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService, com.facebook.reactivesocket.ClientInfo clientInfo, BuX buX) {
    }
}

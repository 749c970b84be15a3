package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H79 {
    private final EYT eYT;
    private final _0aY v0aY;
    private final ExperimentGate experimentGate;
    private final TrackProvider trackProvider;
    private final com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService;
    private final com.facebook.reactivesocket.ClientInfo clientInfo;
    private final BuX buX;

    public H79(EYT eYT, _0aY v0aY, ExperimentGate experimentGate, TrackProvider trackProvider, com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService, com.facebook.reactivesocket.ClientInfo clientInfo, BuX buX) {
        this.eYT = eYT;
        this.v0aY = v0aY;
        this.experimentGate = experimentGate;
        this.trackProvider = trackProvider;
        this.tigonLigerService = tigonLigerService;
        this.clientInfo = clientInfo;
        this.buX = buX;
    }
}

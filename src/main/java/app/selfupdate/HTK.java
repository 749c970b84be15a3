package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTK {
    public static HTK A08;
    private final Injector injector;
    private final java.util.concurrent.ExecutorService executorService;
    private final Eyi eyi;
    private final com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService;
    private final HTv hTv;
    private final HTt hTt;
    private final CrashReporterProvider crashReporterProvider;

    public HTK(Injector injector, java.util.concurrent.ExecutorService executorService, Eyi eyi, com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService, HTv hTv, HTt hTt, CrashReporterProvider crashReporterProvider) {
        this.injector = injector;
        this.executorService = executorService;
        this.eyi = eyi;
        this.tigonLigerService = tigonLigerService;
        this.hTv = hTv;
        this.hTt = hTt;
        this.crashReporterProvider = crashReporterProvider;
    }
}

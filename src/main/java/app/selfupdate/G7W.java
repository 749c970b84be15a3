package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7W {
    private final G7c g7c;
    private final CrashReporterProvider crashReporterProvider;
    private final _0MR v0MR;

    public G7W(G7c g7c, CrashReporterProvider crashReporterProvider, _0MR v0MR) {
        this.g7c = g7c;
        this.crashReporterProvider = crashReporterProvider;
        this.v0MR = v0MR;
    }
}

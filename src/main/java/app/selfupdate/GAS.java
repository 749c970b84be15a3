package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GAS {
    private final Injector injector;
    private final android.content.Context context;
    private final android.content.res.Resources resources;
    private final GD4 gD4;
    private final _0SZ v0SZ;
    private final G7z g7z;
    private final G8e g8e;
    private final EXF eXF;
    private final SetProvider setProvider;
    private final ExperimentGate experimentGate;

    public GAS(Injector injector, android.content.Context context, android.content.res.Resources resources, GD4 gD4, _0SZ v0SZ, G7z g7z, G8e g8e, EXF eXF, SetProvider setProvider, ExperimentGate experimentGate) {
        this.injector = injector;
        this.context = context;
        this.resources = resources;
        this.gD4 = gD4;
        this.v0SZ = v0SZ;
        this.g7z = g7z;
        this.g8e = g8e;
        this.eXF = eXF;
        this.setProvider = setProvider;
        this.experimentGate = experimentGate;
    }
}

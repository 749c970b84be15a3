package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBB {
    private final android.content.Context context;
    private final android.content.res.Resources resources;
    private final GD4 gD4;
    private final G8e g8e;
    private final EXF eXF;
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;
    private final SetProvider setProvider;
    private final _0SZ v0SZ;
    private final G7z g7z;
    private final ExperimentGate experimentGate;

    public GBB(android.content.Context context, android.content.res.Resources resources, GD4 gD4, G8e g8e, EXF eXF, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, SetProvider setProvider, _0SZ v0SZ, G7z g7z, ExperimentGate experimentGate) {
        this.context = context;
        this.resources = resources;
        this.gD4 = gD4;
        this.g8e = g8e;
        this.eXF = eXF;
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
        this.setProvider = setProvider;
        this.v0SZ = v0SZ;
        this.g7z = g7z;
        this.experimentGate = experimentGate;
    }
}

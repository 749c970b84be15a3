package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gom {
    private final Goo goo;
    private final EXF eXF;
    private final _0Am v0Am;
    private final _0AN v0AN;
    private final BooleanExperimentReader booleanExperimentReader;
    private final android.content.Context context;

    public Gom(Goo goo, EXF eXF, _0Am v0Am, _0AN v0AN, BooleanExperimentReader booleanExperimentReader, android.content.Context context) {
        this.goo = goo;
        this.eXF = eXF;
        this.v0Am = v0Am;
        this.v0AN = v0AN;
        this.booleanExperimentReader = booleanExperimentReader;
        this.context = context;
    }
}

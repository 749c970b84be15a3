package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHN {
    private final ScopedInjector scopedInjector;
    private final com.facebook.http.common.FbHttpRequestProcessor fbHttpRequestProcessor;
    private final BooleanExperimentReader booleanExperimentReader;

    public FHN(ScopedInjector scopedInjector, com.facebook.http.common.FbHttpRequestProcessor fbHttpRequestProcessor, BooleanExperimentReader booleanExperimentReader) {
        this.scopedInjector = scopedInjector;
        this.fbHttpRequestProcessor = fbHttpRequestProcessor;
        this.booleanExperimentReader = booleanExperimentReader;
    }
}

/*
 * Takes a scoped injector, an HTTP request processor and a boolean experiment reader, and keeps
 * none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FHN {
    public FHN(ScopedInjector scopedInjector, com.facebook.http.common.FbHttpRequestProcessor fbHttpRequestProcessor, BooleanExperimentReader booleanExperimentReader) {
    }
}

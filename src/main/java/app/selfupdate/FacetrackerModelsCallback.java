/*
 * A single callback method takes both the model paths result and the exception.
 */
package app.selfupdate;

/**
 * Receives the model paths a capability request fetched, or the failure.
 */
public interface FacetrackerModelsCallback {
    void onModelsFetched(ModelPathsResult fetchModelPathsResult, Exception exc);
}

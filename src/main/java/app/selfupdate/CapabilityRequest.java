/*
 * Hands the request the loader through which its models are fetched.
 */
package app.selfupdate;

/**
 * A request for capability models, made through the loader that fetches them.
 */
public interface CapabilityRequest {
    void loadFacetracker(CapabilityLoader capabilityLoader);
}

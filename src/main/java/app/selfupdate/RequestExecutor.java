/*
 * Implementations decide retry per request from its context, and report their own name.
 */
package app.selfupdate;

/**
 * An HTTP stack that runs the app's requests: its name, and whether a failed request may be sent
 * again.
 */
public interface RequestExecutor {
    boolean isRetryable(RequestContext request);

    String getName();
}

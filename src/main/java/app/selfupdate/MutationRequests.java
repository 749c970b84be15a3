/*
 * Has only a static factory, and the private constructor blocks instances.
 */
package app.selfupdate;

/** Makes mutation requests. */
public final class MutationRequests {

    private MutationRequests() {
    }

    /**
     * Every call returns a new request.
     */
    public static MutationRequest create(Object mutation) {
        return new MutationRequest(mutation);
    }
}

/*
 * Base of a single feed database change, pairing the mutation request with the service context it
 * belongs to.
 */
package app.selfupdate;

/**
 * One change of the feed database, run by the mutation service it was made for.
 */
public abstract class DbMutationOperation {
    public final MutationContext service;
    public final MutationRequest request;

    protected DbMutationOperation(MutationContext service, MutationRequest request) {
        this.service = service;
        this.request = request;
    }
}

/*
 * Adds no fields; the mutation is handed straight to GraphQlRequest.
 */
package app.selfupdate;

/** A GraphQL mutation ready to run. */
public class MutationRequest extends GraphQlRequest {

    public MutationRequest(Object mutation) {
        super(mutation);
    }
}

/*
 * A confirmation-screen request type that only passes its query on to the base GraphQlRequest.
 */
package surfaces;

/** A GraphQL mutation of the confirmation screens, ready to run. */
public class GraphQlRequest extends app.selfupdate.GraphQlRequest {
    GraphQlRequest(Object query) {
        super(query);
    }
}

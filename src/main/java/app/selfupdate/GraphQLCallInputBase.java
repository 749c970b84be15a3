/*
 * The base of call inputs that carry a request id; setRequestId is final, so subclasses cannot
 * change the key it writes.
 */
package app.selfupdate;

import com.facebook.graphql.calls.GraphQlCallInput;

/** A GraphQL call input that carries the id of the request it is sent with ("request_id"). */
public abstract class GraphQLCallInputBase extends GraphQlCallInput {

    public final void setRequestId(String requestId) {
        set("request_id", requestId);
    }
}

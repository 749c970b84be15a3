/*
 * Wraps data and summary as a FetchResult with the parent's other four arguments fixed; fetchTime
 * is stamped once, when the object is built.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/** A GraphQL result as a fetch result, with when it was fetched (wall clock ms). */
public class GraphQLResultBase extends FetchResult {
    public final long fetchTime = System.currentTimeMillis();

    public GraphQLResultBase(Object data, Summary summary) {
        super(data, summary, null, false, null, null);
    }
}

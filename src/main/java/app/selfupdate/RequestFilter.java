/*
 * A filter changes the wrapper in place and returns nothing; the context tells it which request it
 * is handling.
 */
package app.selfupdate;

import org.apache.http.impl.client.RequestWrapper;

/**
 * Changes an HTTP request before it is sent (its headers, its URI), given the request's context.
 */
public interface RequestFilter {
    void apply(RequestWrapper request, RequestContext context);
}

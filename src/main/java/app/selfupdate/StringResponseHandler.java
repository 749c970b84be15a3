/*
 * Serves as the Apache HttpClient response handler that returns a response body as text.
 */
package app.selfupdate;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Makes the body of a successful response into a string; a status of 300 or more fails the request.
 */
public final class StringResponseHandler implements ResponseHandler<String> {
    @Override
    public String handleResponse(HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        // Redirects count as failures too. 299 is read, while 300 throws.
        if (status >= 300) {
            // The body is consumed before the throw so that the connection's content is drained
            // and its stream closed.
            EntityUtils.consume(entity);
            throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
        }
        // A success with no entity, such as some 204 replies, gives null rather than an empty
        // string.
        return entity == null ? null : EntityUtils.toString(entity);
    }
}

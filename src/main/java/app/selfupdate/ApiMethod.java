/*
 * A two-step contract: buildRequest makes the request from the params, and parseResponse later
 * gets the same params together with the reply.
 */
package app.selfupdate;

/**
 * One call of the app's REST API: builds the request from its parameters and turns the reply into
 * its result. {@link ApiMethodRunner} runs it.
 */
public interface ApiMethod {
    ApiRequest buildRequest(Object params);

    Object parseResponse(Object params, HttpResponse3 response) throws Exception;
}

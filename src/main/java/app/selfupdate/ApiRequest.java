/*
 * An immutable copy of an ApiRequestBuilder's fields, created only through the builder.
 * ApiMethodRunner reads these fields to send the call.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A REST API request: its name, HTTP method, path under the API's base address, its parameters
 * (name-value pairs), whether it needs the signed-in user, and how parameters are sent
 * ({@link AbrState#FORM_ENCODED}: a form body) and the reply read ({@link AbrState#JSON}).
 */
public final class ApiRequest {
    public final String name;
    public final String method;
    public final String path;
    public final boolean requiresAuth;
    public final ImmutableList params;
    public final Integer requestFormat;
    public final Integer responseFormat;

    ApiRequest(ApiRequestBuilder builder) {
        this.name = builder.name;
        this.method = builder.method;
        this.path = builder.path;
        this.requiresAuth = builder.requiresAuth;
        // Missing parameters become an empty list, so the runner can encode them without a null
        // check, and the request then gets no query string.
        this.params = builder.params == null ? ImmutableList.of() : builder.params;
        this.requestFormat = builder.requestFormat;
        this.responseFormat = builder.responseFormat;
    }

    public static ApiRequestBuilder builder() {
        return new ApiRequestBuilder();
    }
}

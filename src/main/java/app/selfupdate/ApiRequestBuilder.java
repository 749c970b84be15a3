/*
 * A mutable holder whose public fields are set directly. build copies them into an ApiRequest, so
 * reassigning a builder field later does not change a request already built.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Collects the parts of an {@link ApiRequest}.
 */
public final class ApiRequestBuilder {
    public String name;
    public String method;
    public String path;
    public boolean requiresAuth;
    public ImmutableList params;
    public Integer requestFormat;
    public Integer responseFormat;

    public ApiRequest build() {
        return new ApiRequest(this);
    }
}

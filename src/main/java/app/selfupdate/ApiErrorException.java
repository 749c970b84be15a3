/*
 * Wraps an ApiErrorResult in a checked exception whose message is that result's error message and
 * keeps the whole result for callers.
 */
package app.selfupdate;

import com.facebook.http.protocol.ApiErrorResult;

/**
 * A server call failed with an API error; the result says which.
 */
public class ApiErrorException extends Exception {

    private final ApiErrorResult errorResult;

    public ApiErrorException(ApiErrorResult errorResult) {
        super(errorResult.getErrorMessage());
        this.errorResult = errorResult;
    }

    public ApiErrorResult getErrorResult() {
        return errorResult;
    }
}

/*
 * A checked exception that carries the server's ApiErrorResult and uses its error message as the
 * exception message.
 */
package app.selfupdate;

import com.facebook.http.protocol.ApiErrorResult;

/**
 * An error the server answered a request with.
 */
public class ApiException extends Exception {
    private final ApiErrorResult result;

    public ApiException(ApiErrorResult result) {
        super(result.getErrorMessage());
        this.result = result;
    }

    public ApiErrorResult getApiErrorResult() {
        return result;
    }
}

/*
 * Holds a server error in final fields set once. The getters expose the code, message and data;
 * the sub-code is read only through its public field.
 */
package com.facebook.http.protocol;

/**
 * An API error the server answered with: code, sub-code, message and extra data (JSON text).
 */
public class ApiErrorResult {

    public final int mErrorCode;
    public final int mErrorSubCode;
    public final String mErrorMessage;
    /**
     * Kept as raw text; nothing here parses it.
     */
    public final String mErrorData;

    public ApiErrorResult(int errorCode, int errorSubCode, String errorMessage, String errorData) {
        this.mErrorCode = errorCode;
        this.mErrorSubCode = errorSubCode;
        this.mErrorMessage = errorMessage;
        this.mErrorData = errorData;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getErrorData() {
        return mErrorData;
    }
}

/*
 * The message joins the category and the cause's message. OTHER with a cause saying timeout reads
 * "OTHER: timeout", and OTHER with no cause reads just "OTHER".
 */
package com.facebook.fbservice.service;

import X.ErrorCategory;

/**
 * A service operation that failed: the kind of failure and the operation's result, whose data may
 * carry details of the failure.
 */
public class ServiceException extends Exception {
    public final ErrorCategory errorCode;
    public final OperationResult result;

    public ServiceException(ErrorCategory errorCode, OperationResult result, Throwable cause) {
        super(errorCode + (cause == null ? "" : ": " + cause.getMessage()), cause);
        this.errorCode = errorCode;
        this.result = result;
    }
}

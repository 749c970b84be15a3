/*
 * BlueService catches anything handle throws and turns it into a failure result through
 * forFailure.
 */
package com.facebook.fbservice.service;

import android.os.Bundle;

/**
 * Does the work of one kind of service operation with its parameters and answers its result; a
 * failure is thrown.
 */
public interface BlueServiceHandler {
    OperationResult handle(String operationType, Bundle params) throws Exception;
}

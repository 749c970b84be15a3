/*
 * DefaultBlueServiceOperationFactory implements the shorter overload as the longer one with a null
 * caller context. Nothing reaches the service until the builder's start is called.
 */
package com.facebook.fbservice.ops;

import android.os.Bundle;

import com.facebook.common.callercontext.CallerContext;

import surfaces.OperationBuilder;

/**
 * Makes a not-yet-started operation of the given type on the service, with its parameters and
 * flags; the caller starts it.
 */
public interface BlueServiceOperationFactory {

    OperationBuilder newInstance(String operationType, Bundle params, int flags);

    OperationBuilder newInstance(String operationType, Bundle params, int flags, CallerContext callerContext);
}

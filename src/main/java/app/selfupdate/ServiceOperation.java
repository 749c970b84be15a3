/*
 * Future for a started operation, with set and setException exposed as public overrides that
 * forward straight to OperationFuture.
 */
package app.selfupdate;

import X.OperationFuture;

/** A started background service operation; completes with the operation's result or failure. */
public class ServiceOperation extends OperationFuture {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}

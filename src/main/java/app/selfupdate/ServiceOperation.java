package app.selfupdate;

import com.google.common.util.concurrent.AbstractFuture;

/** A started background service operation; completes with the operation's result or failure. */
public class ServiceOperation extends AbstractFuture<Object> {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}

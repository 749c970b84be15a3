package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * A future's callback whose success handler is named onSuccessful.
 */
public abstract class BaseCallback implements FutureCallback<Object> {
    public abstract void onSuccessful(Object result);

    @Override
    public final void onSuccess(Object result) {
        onSuccessful(result);
    }
}

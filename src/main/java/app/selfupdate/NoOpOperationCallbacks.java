/*
 * Ignores both the error and the success of an operation; the pin-order fragment passes it as its
 * page request callbacks.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.tigon.TigonErrorException;

public final class NoOpOperationCallbacks implements GraphQLService.OperationCallbacks {
    public final void onError(TigonErrorException tigonErrorException) {
    }

    public final void onSuccess() {
    }
}

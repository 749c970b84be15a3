/*
 * Carries one RequestStreamClientManager, fixed at construction and exposed as a public final
 * field, for code that needs it passed around as an object.
 */
package shared;

import com.facebook.bladerunner.requeststream.RequestStreamClientManager;

/**
 * Holds the app's request stream client, which live queries run over.
 */
public class RequestStreamHolder {
    public final RequestStreamClientManager clientManager;

    public RequestStreamHolder(RequestStreamClientManager clientManager) {
        this.clientManager = clientManager;
    }
}

/*
 * Declares a request for model paths of given capabilities, answered through a callback.
 */
package app.selfupdate;

import java.util.List;

public interface ModelRequester {
    void requestModelPaths(List capabilities, String path, ModelPathsCallback callback);
}

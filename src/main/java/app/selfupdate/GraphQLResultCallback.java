package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Callback of a GraphQL request's result or failure.
 */
public interface GraphQLResultCallback extends FutureCallback {
}

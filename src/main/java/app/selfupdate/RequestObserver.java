/*
 * Results arrive as plain objects, so observers cast them to the type they expect.
 */
package app.selfupdate;

/**
 * Receives the results of a GraphQL request as they arrive: each result, then completion or an
 * error.
 */
public interface RequestObserver {
    void onNext(Object result);

    void onCompleted();

    void onError(Throwable error);
}

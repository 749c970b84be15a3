/*
 * Submits a subscription's request once and adapts the executor's future to the caller's callback,
 * unwrapping each result to its root object.
 */
package com.facebook.graphql.subscriptions.core;

import app.selfupdate.GraphQLParams;
import app.selfupdate.GraphQLQueryExecutor;
import app.selfupdate.GraphQLResultCallback;
import app.selfupdate.GraphQlRequest;
import app.selfupdate.Injector;
import app.selfupdate.SubscriptionException;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Starts GraphQL subscriptions (service 33991): the subscription's query is sent through the
 * GraphQL executor (33775), and its answer's tree is handed to the callback as an update. The
 * returned future stands for the running subscription; cancelling it drops a pending answer.
 */
public class GraphQLSubscriptionConnectorImpl {
    private final Injector injector;

    public GraphQLSubscriptionConnectorImpl(Injector injector) {
        this.injector = injector;
    }

    public ListenableFuture subscribe(GraphQLParams params, final GraphQLResultCallback callback) throws SubscriptionException {
        ListenableFuture<GraphQLResult> answer;
        try {
            // Only a failure thrown while submitting becomes a SubscriptionException; failures of
            // the request itself reach callback.onFailure.
            answer = GraphQLQueryExecutor.getInstance(this.injector).submit(GraphQlRequest.create(params));
        } catch (RuntimeException e) {
            throw new SubscriptionException("Cannot subscribe to " + params.getQueryId(), e);
        }
        Futures.addCallback(answer, new FutureCallback<GraphQLResult>() {
            @Override
            public void onSuccess(GraphQLResult result) {
                // A null result is passed on as null instead of failing.
                callback.onSuccess(result == null ? null : result.rootObject);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        }, MoreExecutors.directExecutor());
        // Cancelling the returned future reaches the callback as onFailure with a
        // CancellationException.
        return answer;
    }
}

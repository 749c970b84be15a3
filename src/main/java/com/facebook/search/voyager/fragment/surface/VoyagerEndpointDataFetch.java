/*
 * Builds a FetchResult on demand: buildFetchResult copies eight fields of the props into query
 * parameters, looks up the GraphQL provider and an executor through the ServiceLocator of the
 * scope's Android context, and wraps a FetchTask whose work runs the query and calls get() on its
 * result. The props are read only when buildFetchResult runs, not at construction.
 */
package com.facebook.search.voyager.fragment.surface;

import android.content.Context;

import app.selfupdate.ComponentScope;
import app.selfupdate.DataFetch;
import app.selfupdate.GraphQLParams;
import app.selfupdate.GraphQlRequest;
import app.selfupdate.LicenseProvider;
import app.selfupdate.ServiceLocator;
import app.selfupdate.VoyagerEndpointProps;

import common.FetchResult;
import common.FetchResults;
import common.FetchTask;
import common.FetchTaskWrapper;

import java.util.concurrent.Executor;

/**
 * Fetches a Voyager endpoint's content: the "voyager_endpoint" query with the endpoint's props as
 * variables, run on the background executor (34305) through the GraphQL executor (33775).
 */
public final class VoyagerEndpointDataFetch extends DataFetch {
    public static final String QUERY = "voyager_endpoint";

    private final ComponentScope scope;
    private final VoyagerEndpointProps props;

    private VoyagerEndpointDataFetch(ComponentScope scope, VoyagerEndpointProps props) {
        this.scope = scope;
        this.props = props;
    }

    public static VoyagerEndpointDataFetch create(Context context, VoyagerEndpointProps props) {
        // Creates a new scope from the Context, so each fetch owns its scope.
        return new VoyagerEndpointDataFetch(new ComponentScope(context), props);
    }

    public static VoyagerEndpointDataFetch create(ComponentScope scope, VoyagerEndpointProps props) {
        // Wraps the given scope in a new ComponentScope instead of storing it directly, just as
        // the Context overload builds its own.
        return new VoyagerEndpointDataFetch(new ComponentScope(scope), props);
    }

    @Override
    public FetchResult buildFetchResult() {
        // A fresh params object on every call, so each build sends the props' current values,
        // including any nulls.
        GraphQLParams query = new GraphQLParams(QUERY);
        query.setParam("endpoint_type", this.props.endpointType);
        query.setParam("topic_id", this.props.topicId);
        query.setParam("topic_data", this.props.topicData);
        query.setParam("content_id", this.props.contentId);
        query.setParam("content_data", this.props.contentData);
        query.setParam("entrypoint_surface", this.props.entrypointSurface);
        query.setParam("session_id", this.props.sessionId);
        query.setParam("typeahead_session_id", this.props.typeaheadSessionId);
        // The Android context held by the scope picks the locator, so the scope has to carry one.
        ServiceLocator injector = ServiceLocator.get(this.scope.androidContext);
        LicenseProvider graphQl = LicenseProvider.get(injector);
        // The executor is looked up by 34305 every time a fetch is built, not cached on the
        // instance.
        Executor executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
        // The lambda blocks the executor thread it runs on in get() until the GraphQL call
        // returns.
        FetchTask task = new FetchTask(executor, () -> graphQl.query(GraphQlRequest.create(query)).get());
        // The task is wrapped and tied to this fetch's scope, and that result is what the
        // DataFetch caller receives.
        return FetchResults.create(this.scope, new FetchTaskWrapper(task));
    }
}

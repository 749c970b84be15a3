/*
 * Forwards to app.selfupdate.GraphQLServiceProvider.getFactory, giving code in this package that
 * same factory under a local class name.
 */
package X;

import com.facebook.graphservice.factory.GraphQLServiceFactory;

/**
 * The process's GraphQL service factory as the story card code gets it: the one of
 * {@link app.selfupdate.GraphQLServiceProvider}.
 */
public final class GraphQLServiceProvider {
    private GraphQLServiceProvider() {
    }

    public static GraphQLServiceFactory getFactory() {
        return app.selfupdate.GraphQLServiceProvider.getFactory();
    }
}

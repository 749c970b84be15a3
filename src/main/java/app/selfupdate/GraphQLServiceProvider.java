/*
 * Holds one factory that is created when the class initializes. get, getInstance and getFactory
 * all return that same instance, and the private constructor keeps the holder itself from being
 * instantiated.
 */
package app.selfupdate;

import com.facebook.graphservice.factory.GraphQLServiceFactory;

/**
 * The process's one GraphQL service factory: builds and (de)serializes model trees.
 */
public final class GraphQLServiceProvider {
    private static final GraphQLServiceFactory FACTORY = new GraphQLServiceFactory();

    private GraphQLServiceProvider() {
    }

    public static GraphQLServiceFactory get() {
        return FACTORY;
    }

    public static GraphQLServiceFactory getInstance() {
        return FACTORY;
    }

    public static GraphQLServiceFactory getFactory() {
        return FACTORY;
    }
}

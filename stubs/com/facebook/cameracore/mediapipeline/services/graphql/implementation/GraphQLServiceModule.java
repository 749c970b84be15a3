// Stands in for the AR engine's GraphQL service module (com.facebook.cameracore.mediapipeline.services.graphql.implementation).
package com.facebook.cameracore.mediapipeline.services.graphql.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * The engine's service module through which effects run GraphQL queries.
 */
public class GraphQLServiceModule extends ServiceModule {
}

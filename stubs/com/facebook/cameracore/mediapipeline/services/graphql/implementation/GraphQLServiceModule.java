// Stands in for the AR engine's GraphQL service module (com.facebook.cameracore.mediapipeline.services.graphql.implementation).
package com.facebook.cameracore.mediapipeline.services.graphql.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * A plain stand-in for the engine's GraphQL service module that lets the effect service host
 * build its modules; it runs no query.
 */
public class GraphQLServiceModule extends ServiceModule {
}

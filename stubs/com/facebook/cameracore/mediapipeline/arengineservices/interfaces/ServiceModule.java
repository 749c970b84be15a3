// Stands in for the AR engine's service module base (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * A group of services the engine offers effects, handed to the engine by the service host.
 */
public abstract class ServiceModule {
}

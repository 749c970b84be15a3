// Stands in for the AR engine's LocationDataProviderModule (com.facebook.cameracore.mediapipeline.dataproviders.location.implementation).
package com.facebook.cameracore.mediapipeline.dataproviders.location.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * A plain stand-in for the engine's location service module that lets the effect service host
 * build its modules; it gives no location.
 */
public class LocationDataProviderModule extends ServiceModule {
}

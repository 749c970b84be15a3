// Stands in for the AR engine's LocationDataProviderModule (com.facebook.cameracore.mediapipeline.dataproviders.location.implementation).
package com.facebook.cameracore.mediapipeline.dataproviders.location.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * The engine's service module that gives effects the device's location.
 */
public class LocationDataProviderModule extends ServiceModule {
}

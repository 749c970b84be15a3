// Stands in for the AR engine's SpeedDataProviderModule (com.facebook.cameracore.mediapipeline.dataproviders.speed.implementation).
package com.facebook.cameracore.mediapipeline.dataproviders.speed.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * The engine's service module that gives effects the device's speed.
 */
public class SpeedDataProviderModule extends ServiceModule {
}

// Stands in for the AR engine's SpeedDataProviderModule (com.facebook.cameracore.mediapipeline.dataproviders.speed.implementation).
package com.facebook.cameracore.mediapipeline.dataproviders.speed.implementation;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;

/**
 * A plain stand-in for the engine's speed service module that lets the effect service host build
 * its modules; it gives no speed.
 */
public class SpeedDataProviderModule extends ServiceModule {
}

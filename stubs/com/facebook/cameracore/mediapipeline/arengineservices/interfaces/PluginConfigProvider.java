// Stands in for the AR engine's plugin settings source (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.PluginConfigProvider).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Gives the engine the settings of its plugins when the engine is created.
 */
public interface PluginConfigProvider {
}

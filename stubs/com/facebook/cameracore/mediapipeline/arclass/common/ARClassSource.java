// Stands in for the AR engine's device class source (com.facebook.cameracore.mediapipeline.arclass.common.ARClassSource).
package com.facebook.cameracore.mediapipeline.arclass.common;

/**
 * Tells the engine the device's performance class, which effects use to pick their quality.
 */
public class ARClassSource {
}

// Stands in for the AR engine's DateService (com.facebook.cameracore.mediapipeline.services.date.interfaces).
package com.facebook.cameracore.mediapipeline.services.date.interfaces;

/**
 * Gives effects the date and time, until destroyed.
 */
public interface DateService {
    void destroy();
}

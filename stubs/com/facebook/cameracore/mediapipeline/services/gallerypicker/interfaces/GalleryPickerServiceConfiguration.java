// Stands in for com.facebook.cameracore.mediapipeline.services.gallerypicker.interfaces.GalleryPickerServiceConfiguration (the AR engine's camera core library): the configuration of the gallery picker service.
package com.facebook.cameracore.mediapipeline.services.gallerypicker.interfaces;

/** The configuration of the gallery picker service an effect session hands the engine. */
public interface GalleryPickerServiceConfiguration {
}

// Stands in for com.facebook.cameracore.mediapipeline.dataproviders.recognitiontracking.interfaces.RecognitionTrackingDataProviderConfiguration (the AR engine's camera core library): the configuration of the recognition (target) tracking data provider.
package com.facebook.cameracore.mediapipeline.dataproviders.recognitiontracking.interfaces;

/** The configuration of the recognition (target) tracking data provider an effect session hands the engine. */
public interface RecognitionTrackingDataProviderConfiguration {
}

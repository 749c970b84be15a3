// Stands in for com.facebook.cameracore.mediapipeline.dataproviders.instantgames.interfaces.InstantGameDataProviderConfiguration (the AR engine's camera core library): the configuration of the instant games data provider.
package com.facebook.cameracore.mediapipeline.dataproviders.instantgames.interfaces;

/** The configuration of the instant games data provider an effect session hands the engine. */
public interface InstantGameDataProviderConfiguration {
}

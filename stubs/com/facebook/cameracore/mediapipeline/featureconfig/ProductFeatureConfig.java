// Stands in for com.facebook.cameracore.mediapipeline.featureconfig.ProductFeatureConfig (the AR engine's camera core library): the configuration of the product's feature switches.
package com.facebook.cameracore.mediapipeline.featureconfig;

/** The configuration of the product's feature switches an effect session hands the engine. */
public interface ProductFeatureConfig {
}

// Stands in for com.facebook.cameracore.mediapipeline.services.networking.interfaces.NetworkPolicyConfiguration (the AR engine's camera core library): the configuration of the networking service's policy.
package com.facebook.cameracore.mediapipeline.services.networking.interfaces;

/** The configuration of the networking service's policy an effect session hands the engine. */
public interface NetworkPolicyConfiguration {
}

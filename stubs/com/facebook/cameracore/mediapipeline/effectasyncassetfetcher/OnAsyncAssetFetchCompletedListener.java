// Stands in for the AR engine's listener of asynchronous asset fetches (com.facebook.cameracore.mediapipeline.effectasyncassetfetcher).
package com.facebook.cameracore.mediapipeline.effectasyncassetfetcher;

/**
 * Told by the engine's asset fetcher when an asset an effect asked for is fetched.
 */
public interface OnAsyncAssetFetchCompletedListener {
}

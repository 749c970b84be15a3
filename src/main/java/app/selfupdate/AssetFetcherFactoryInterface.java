/*
 * fetchAsset returns a handle, and completion is reported separately through the listener passed
 * in with the asset.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.mediapipeline.effectasyncassetfetcher.OnAsyncAssetFetchCompletedListener;

/**
 * Starts the fetch of an AR asset an effect needs; the handle can cancel it.
 */
public interface AssetFetcherFactoryInterface {
    AssetLoadHandle fetchAsset(ARRequestAsset asset, OnAsyncAssetFetchCompletedListener listener);
}

/*
 * Answers every asset fetch with a new NoOpPrefetchHandle that does nothing. The requested asset
 * and the completion listener are never used, so the listener is never called.
 */
package app.selfupdate;

import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.mediapipeline.effectasyncassetfetcher.OnAsyncAssetFetchCompletedListener;

public final class AssetFetcherFactory implements AssetFetcherFactoryInterface {
    @Override
    public final AssetLoadHandle fetchAsset(ARRequestAsset aRRequestAsset, OnAsyncAssetFetchCompletedListener onAsyncAssetFetchCompletedListener) {
        return new NoOpPrefetchHandle();
    }
}

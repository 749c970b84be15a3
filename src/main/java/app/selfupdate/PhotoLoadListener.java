/*
 * Starts and cancels the loading of a spherical photo, writing the requests, data sources and tile
 * loader back into the SphericalPhotoView2 it serves. onLoad takes one of three paths: a plain
 * full image on devices without renderer support, the base tiles through a TileLoader for tiled
 * photos, or a single image otherwise. It then starts the performance marker that the view ends
 * later in onPause2 or markRenderEnd. cancelAll undoes both kinds of fetch.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.spherical.photo.model.SphericalImageUris;
import com.facebook.spherical.photo.model.SphericalPhotoParams;
import com.google.common.base.ExtraObjectsMethodsForWeb;

import java.util.Collection;

public final class PhotoLoadListener implements LoadCallbacks {
  public final SphericalPhotoView2 photoView;

  public PhotoLoadListener(SphericalPhotoView2 sv) {
    this.photoView = sv;
  }

  @Override
  public final void cancelAll() {
    // The single-image fetch is closed and the field cleared, so a second cancelAll finds nothing
    // to close.
    final ImageDataSource pendingFetch = this.photoView.pendingFetch;
    if (pendingFetch != null) {
      pendingFetch.close();
      this.photoView.pendingFetch = null;
    }
    final TileLoader tileLoader = this.photoView.tileManager;
    if (tileLoader != null) {
      // With the listener cleared, TileFetchCallback2 has nobody to pass tiles or finish calls to.
      tileLoader.listener = null;
      for (TileEntry tileEntry : (Collection<TileEntry>) tileLoader.tiles.values()) {
        final ImageDataSource tileFetch = tileEntry.tileModel;
        if (tileFetch != null) {
          tileFetch.close();
          // Tiles that were being fetched go back to IDLE so a later requestTile fetches them
          // again; PENDING and SCHEDULED tiles keep their state.
          if (tileEntry.status == AbrState.FETCHING) {
            tileEntry.status = AbrState.IDLE;
          }
        }
      }
    }
  }

  @Override
  public final void onLoad() {
    photoView.loadStartTime = photoView.clock.now();

    // This path returns before the marker below is started, and does nothing at all when the URI
    // is null.
    if (!DeviceCapabilities.isSupported(photoView.getContext())) {
      final SphericalPhotoView2 photoView = this.photoView;
      final String uriStr = photoView.photoParams.A0K;
      if (uriStr == null) {
        return;
      }
      photoView.pendingRequest = ImageFetchRequestBuilder.newBuilderWithSource(Uri.parse(uriStr)).build();
      SphericalPhotoView2.requestPhoto(this.photoView);
      return;
    }

    // tiled photos start with the six faces of the base level
    final SphericalPhotoParams params = this.photoView.photoParams;
    if (ImageSourceType.TILED == params.A0G) {
      final TileLoader tileManager = this.photoView.tileManager;
      // The loader, and with it every tile state, is kept while the photo id is unchanged and
      // rebuilt for a different photo.
      if (tileManager == null
          || !StringChecks.equals(tileManager.photoId, params.A0L)) {
        this.photoView.tileManager =
            new TileLoader(
                this.photoView.imageFetcher,
                this.photoView.graphQlService,
                this.photoView.callerContext,
                params.A0L,
                params.A0J,
                params.A0D);
      }
      SphericalPhotoView2 photoView = this.photoView;
      photoView.tileHost.setTileLoader(photoView.tileManager);
      TileLoader tileLoader = photoView.tileManager;
      // The view receives each loaded tile, and onFinished when a level 0 tile fails, through this
      // listener.
      tileLoader.listener = photoView;
      for (int i = 0; i < 6; i++) {
        TileKey tileKey = new TileKey(0, i, 0, 0);
        tileLoader.requestTile(tileKey);
      }
    } else {
      final SphericalImageUris imageUris = params.A0I;
      // Without URIs the method returns here, so no marker is started either.
      if (imageUris == null) {
        return;
      }
      final ImageFetchRequestBuilder requestBuilder = ImageFetchRequestBuilder.newBuilderWithSource(Uri.parse(imageUris.A00));
      requestBuilder.cacheChoice = null;
      this.photoView.pendingRequest = requestBuilder.build();
      SphericalPhotoView2.requestPhoto(this.photoView);
    }

    // The marker key is built from source type and render mode with loadId as the instance, the
    // same key onPause2 and markRenderEnd use to end it.
    final SphericalPerfLogger markerLogger = this.photoView.markerLogger;
    ImageSourceType sourceType = this.photoView.photoParams.A0G;
    Integer renderMode = this.photoView.renderMode;
    int loadId = this.photoView.loadId;
    int markerId = SphericalPerfLogger.getMarkerId(sourceType, renderMode);
    markerLogger.perfLogger.markerStart(markerId, loadId);
    QuickPerformanceLogger qPL = markerLogger.perfLogger;
    qPL.markerAnnotate(
        markerId,
        loadId,
        ExtraObjectsMethodsForWeb.$const$string(188),
        RenderModeNames.getName(renderMode));
  }
}

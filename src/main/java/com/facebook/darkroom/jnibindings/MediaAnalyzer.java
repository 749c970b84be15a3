/*
 * Supplies images to a native media analyzer through the callback interface that the native peer's
 * setup and start methods take. The constructor requires three init flags and then creates the
 * peer. startLoadingNextImage holds the lock of the shared MediaAnalyzerSession in analyzerHolder.
 * Under it, the method builds the session's media list on the first call, binary-searches past the
 * given interval's end, and walks forward to the first entry that exists on disk, passes the
 * interval test and decodes into a non-empty DarkroomFoundationImage. A found image goes to the
 * native peer with its neighbouring cursors; otherwise the analyzer is stopped and the session is
 * updated as onTerminate also does.
 */
package com.facebook.darkroom.jnibindings;

import app.selfupdate.ArgumentChecks;
import app.selfupdate.ConfigHolder;
import app.selfupdate.ConfigKey;
import app.selfupdate.DarkroomInitState;
import app.selfupdate.Dimensions;
import app.selfupdate.GatekeeperStore;
import app.selfupdate.ImageFetcher;
import app.selfupdate.ImageInfo;
import app.selfupdate.ImageLoadResult;
import app.selfupdate.ImageLoadResultBuilder;
import app.selfupdate.ImageOptionsBuilder;
import app.selfupdate.ImageRequest;
import app.selfupdate.ImageRequestBuilder;
import app.selfupdate.ImageResizeCallback;
import app.selfupdate.ImageResizeSession;
import app.selfupdate.ImageResizer;
import app.selfupdate.MediaAnalyzerSession;
import app.selfupdate.MediaListState;
import app.selfupdate.MediaRepository;
import app.selfupdate.PerfMarkers;
import app.selfupdate.RequestPriority;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StringUtils2;
import app.selfupdate.UriUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.facebook.darkroom.model.DarkroomFoundationImage;
import com.facebook.darkroom.model.DarkroomMediaCursor;
import com.facebook.darkroom.model.DarkroomMediaCursorInterval;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.media.model.MediaModel;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Java-side implementation of the MediaAnalyzer. This class holds the native peer and
 * loads images when the native layer asks for them.
 */
public class MediaAnalyzer implements MediaAnalyzerNativeCallback {
  /**
   * Both callbacks synchronize on this session and nothing in this class assigns it, so it must be
   * set before either runs, or synchronizing on null throws a NullPointerException.
   */
  public MediaAnalyzerSession analyzerHolder;

  /**
   * The actual native-code-backed analyzer
   */
  public MediaAnalyzer$NativePeer nativePeer;

  public MediaAnalyzer() {
    // If any of the three flags is false, checkState throws IllegalStateException and no native
    // peer is created.
    Preconditions.checkState(
        DarkroomInitState.initCalled && DarkroomInitState.jniLoaded && DarkroomInitState.initSucceeded,
        "DarkroomJniInitializer.init() must be called first");
    this.nativePeer = new MediaAnalyzer$NativePeer(MediaAnalyzer$NativePeer.initHybrid());
  }

  // Packages a MediaModel into a DarkroomMediaCursor.
  private static DarkroomMediaCursor toMediaCursor(MediaModel mediaModel) {
    // A null uri becomes an empty string before parsing; the cursor carries the re-serialized uri,
    // creation time and media id, and these cursors are what the search and skip tests below
    // compare.
    return new DarkroomMediaCursor(
        UriUtils.parse(Platform.nullToEmpty(mediaModel.uri))
            .toString(),
        mediaModel.creationTimeMillis,
        mediaModel.mediaId);
  }

  @Override
  public final void onTerminate(boolean isAnalyzerFailed, String message) {
    // Sets execution state 3 and records the native session count while holding the session lock,
    // the same steps the no-image branch of startLoadingNextImage takes after stopping the
    // analyzer.
    MediaAnalyzerSession analyzerSession = this.analyzerHolder;
    synchronized (analyzerSession) {
      analyzerSession.mAnalyzerExecutionState = 3;
      MediaAnalyzerSession.reportAnalyzedCount(
          analyzerSession,
          MediaAnalyzerSession.getAnalyzer(analyzerSession).nativePeer.getNumAnalyzedMediaForCurrentSession());
    }
  }

  /**
   * Not supported; always throws.
   */
  @Override
  public final void startLoadingImage(String imageUri) {
    throw new UnsupportedOperationException();
  }

  /**
   * Finds the next loadable image outside the given interval and hands it to the native peer,
   * or stops the analyzer when no such image is left.
   */
  @Override
  public final void startLoadingNextImage(final DarkroomMediaCursorInterval darkroomMediaCursorInterval) {
    if (darkroomMediaCursorInterval != null) {
      darkroomMediaCursorInterval.toString();
    }

    MediaAnalyzerSession analyzerSession = this.analyzerHolder;
    synchronized (analyzerSession) {
      MediaListState mediaListState;
      // The first call for a session loads up to a configured number of media models from the
      // repository and stores the list on the session; later calls reuse that list.
      if (analyzerSession.mediaListState != null) {
        mediaListState = analyzerSession.mediaListState;
      } else {
        synchronized (analyzerSession) {
          if (analyzerSession.mediaListState == null) {
            MediaRepository mediaRepository =
                (MediaRepository) ServiceLocator.getGlobal(17236, analyzerSession.scopeState);
            APAProviderShape0S0000000 provider = analyzerSession.mediaListStateProvider;
            int limit = (int) ((GatekeeperStore) ((ConfigHolder) ServiceLocator.get(
                2, 8607, analyzerSession.scopeState)).config).getLong(570586407766637L, ConfigKey.DEFAULT);
            List mediaModels = MediaRepository.loadMedia(mediaRepository, MediaRepository.DEFAULT_QUERY, limit);
            analyzerSession.mediaListState = new MediaListState(provider, mediaModels);
          }
        }
        mediaListState = analyzerSession.mediaListState;
      }

      // Find where to resume: right after the interval's end cursor in the media list.
      int index;
      if (darkroomMediaCursorInterval != null) {
        final DarkroomMediaCursor startDarkroomMediaCursor = darkroomMediaCursorInterval.mStart;
        boolean startIsBeforeFirstMedia;
        // An empty list gives false here, so the search below runs with high at -1, index stays 0,
        // and the scan loop finds nothing.
        if (mediaListState.mediaModels.isEmpty()) {
          startIsBeforeFirstMedia = false;
        } else {
          // True when the first entry's creation time is greater than the interval start's;
          // scanning then begins at index 0 with no search.
          startIsBeforeFirstMedia = ((MediaModel) mediaListState.mediaModels.get(0)).creationTimeMillis
              > startDarkroomMediaCursor.mCreationUnixTimeMillis;
        }
        if (!startIsBeforeFirstMedia) {
          final DarkroomMediaCursor endDarkroomMediaCursor = darkroomMediaCursorInterval.mEnd;
          int high = mediaListState.mediaModels.size() - 1;
          index = 0;
          // The search moves right while the end cursor compares below the middle entry, so it
          // expects entries to compare in descending order; e.g. entries comparing as 50, 40, 30,
          // 20 with an end of 35: mid 1 sets index to 2, mid 2 sets high to 1, and index 2 is the
          // first entry below the end.
          while (index <= high) {
            int mid = (index + high) >>> 1;
            int comparison = endDarkroomMediaCursor.compareTo(
                toMediaCursor((MediaModel) mediaListState.mediaModels.get(mid)));
            if (comparison < 0) {
              index = mid + 1;
            } else if (comparison == 0) {
              // An exact match also steps one past the matched entry, so the entry equal to the
              // end cursor is not loaded again.
              index = mid + 1;
              break;
            } else {
              high = mid - 1;
            }
          }
        } else {
          index = 0;
        }
      } else {
        index = 0;
      }

      ImageLoadResult imageLoadResult = null;
      // Entries that fail a check or fail to load move on to the next index; the loop stops at the
      // first successful load.
      for (; index < mediaListState.mediaModels.size(); index++) {
        final MediaModel mediaModel = (MediaModel) mediaListState.mediaModels.get(index);

        boolean isAnImage = false;
        String mediaUri = mediaModel.uri;
        if (!Platform.stringIsNullOrEmpty(mediaUri)) {
          Uri parsedUri = UriUtils.parse(mediaUri);
          if (parsedUri.getPath() != null) {
            String mediaPath = parsedUri.getPath();
            // Only entries with a non-empty uri whose path names an existing file and whose
            // creation time is positive go on; others are skipped before any marker starts.
            if (new File(mediaPath).exists() && mediaModel.creationTimeMillis > 0L) {
              isAnImage = true;
            }
          }
        }

        if (!isAnImage) {
          continue;
        }
        final DarkroomMediaCursor darkroomMediaCursor =
            toMediaCursor((MediaModel) mediaListState.mediaModels.get(index));
        // Skips an entry whose cursor compares at or below the interval start and at or above the
        // interval end; with a null interval nothing is skipped here.
        if (darkroomMediaCursorInterval != null
            && darkroomMediaCursor.compareTo(darkroomMediaCursorInterval.mStart) <= 0
            && darkroomMediaCursor.compareTo(darkroomMediaCursorInterval.mEnd) >= 0) {
          continue;
        }

        String imageUriString = mediaModel.uri;
        Preconditions.checkNotNull(imageUriString);
        Uri uri = UriUtils.parse(imageUriString);
        // The uri string's hash code keys this attempt's perf marker, which the catch below ends
        // with 3 when the image fails.
        int imageHashCode = uri.toString().hashCode();
        ((PerfMarkers) ServiceLocator.get(1, 41188, mediaListState.scopeState)).logger
            .markerStart(34340867, imageHashCode);

        DarkroomFoundationImage darkroomFoundationImage;
        // The finally block cleans up the resize session after every attempt, whether the image
        // loaded, failed or threw.
        try {
          ImageResizeSession resizeSession =
              (ImageResizeSession) ServiceLocator.get(0, 33066, mediaListState.scopeState);
          int orientation = mediaModel.orientation;
          long creationTimeMillis = mediaModel.creationTimeMillis;
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          // With inJustDecodeBounds set, decodeFile only fills the options with the image's
          // dimensions and allocates no pixels, so its return value is not needed.
          BitmapFactory.decodeFile(uri.getPath(), options);
          int outWidth;
          int outHeight;
          // For orientation 90 or 270 the stored width and height swap, so a 4000x3000 file with
          // orientation 90 is treated as 3000x4000.
          if (orientation != 90 && orientation != 270) {
            outWidth = options.outWidth;
            outHeight = options.outHeight;
          } else {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
          }
          String resizedUri = uri.toString();
          ImageResizer imageResizer = (ImageResizer) ServiceLocator.get(0, 33065, resizeSession.scopeState);
          String path = uri.getPath();
          int maxDimension = Math.max(outWidth, outHeight);
          PerfMarkers resizeMarkers = (PerfMarkers) ServiceLocator.get(2, 41188, imageResizer.scopeState);
          resizeMarkers.logger.markerStart(34340869, imageHashCode);
          resizeMarkers.logger.markerAnnotate(34340869, imageHashCode, "is_image_resizing_from_indexer", true);
          Bitmap bitmap;
          // A zero longer side means no fetch is made, and the null bitmap leads to the
          // IllegalStateException below.
          if (maxDimension == 0) {
            bitmap = null;
          } else {
            // Scale the longer side down to 320 pixels.
            double scale = 320.0 / maxDimension;
            // E.g. 4000x3000 gives scale 0.08 and a 320x240 request, and 3000x4000 gives 240x320.
            int targetWidth = (int) Math.round(outWidth * scale);
            int targetHeight = (int) Math.round(outHeight * scale);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.fromUri(uri);
            requestBuilder.resizeOptions = new Dimensions(targetWidth, targetHeight);
            ImageOptionsBuilder optionsBuilder = new ImageOptionsBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.ARGB_8888;
            requestBuilder.imageOptions = optionsBuilder.build();
            requestBuilder.priority = RequestPriority.LOW;
            ImageRequest imageRequest = requestBuilder.build();
            ScopeState resizerScope = imageResizer.scopeState;
            ScheduledExecutorService executor =
                (ScheduledExecutorService) ServiceLocator.get(5, 9800, resizerScope);
            // The future is handed to ImageResizeCallback while the fetch runs on the scheduled
            // executor, and this thread blocks on it for at most 10 seconds.
            SettableFuture future = SettableFuture.create();
            ((ImageFetcher) ServiceLocator.get(0, 41222, resizerScope))
                .fetchDecodedImage(imageRequest, ImageResizer.CALLER_CONTEXT)
                .subscribe(new ImageResizeCallback(imageResizer, future), executor);
            bitmap = null;
            try {
              bitmap = (Bitmap) ((SettableFuture) future).get(10L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
              // Interruption restores the thread's interrupt flag; interruption, a failed fetch
              // and a timeout all leave bitmap null, so the image counts as failed below.
              Thread.currentThread().interrupt();
              bitmap = null;
            } catch (ExecutionException | TimeoutException e) {
            }
          }
          PerfMarkers resizeEndMarkers = (PerfMarkers) ServiceLocator.get(2, 41188, imageResizer.scopeState);
          if (bitmap != null) {
            resizeEndMarkers.logger.markerEnd(34340869, imageHashCode, (short) 2);
          } else {
            resizeEndMarkers.logger.markerEnd(34340869, imageHashCode, (short) 3);
          }
          if (bitmap == null) {
            // The IllegalStateException sends a missing bitmap to the catch below, which ends the
            // marker and lets the loop try the next entry.
            throw new IllegalStateException(StringUtils2.concat("Failed to process the image: ", path));
          }
          bitmap.getWidth();
          bitmap.getHeight();
          // ImageInfo keeps the full oriented size alongside the 320-pixel bitmap.
          ImageInfo imageInfo = new ImageInfo(resizedUri, creationTimeMillis, bitmap, outWidth, outHeight);
          try {
            // Location is optional: an IOException or absent coordinates leave latitude and
            // longitude unassigned instead of failing the image.
            ExifInterface exifInterface = new ExifInterface(uri.getPath());
            float[] latLong = new float[2];
            if (exifInterface.getLatLong(latLong)) {
              imageInfo.latitude = latLong[0];
              imageInfo.longitude = latLong[1];
            }
          } catch (IOException e) {
          }
          darkroomFoundationImage = new DarkroomFoundationImage(imageInfo);
          byte[] frameData;
          // An empty uri or empty frame data throws IllegalArgumentException, which the
          // IllegalStateException catch does not handle, so it leaves this method after the
          // finally block runs.
          if (Platform.stringIsNullOrEmpty(darkroomFoundationImage.mUri)
              || (frameData = darkroomFoundationImage.mFrameData) == null
              || frameData.length == 0) {
            throw new IllegalArgumentException();
          }
        } catch (IllegalStateException e) {
          ((PerfMarkers) ServiceLocator.get(1, 41188, mediaListState.scopeState)).logger
              .markerEnd(34340867, imageHashCode, (short) 3);
          darkroomFoundationImage = null;
        } finally {
          ((ImageResizeSession) ServiceLocator.get(0, 33066, mediaListState.scopeState)).cleanUp();
        }

        if (darkroomFoundationImage != null) {
          ImageLoadResultBuilder resultBuilder = new ImageLoadResultBuilder();
          resultBuilder.image = darkroomFoundationImage;
          ArgumentChecks.checkNotNull(darkroomFoundationImage, "darkroomFoundationImage");
          resultBuilder.setFields.add("darkroomFoundationImage");
          // At the list ends the neighbour cursors fall back to the image's own cursor, so in a
          // one-entry list both next and previous equal the loaded image's cursor.
          resultBuilder.nextCursor = (index < mediaListState.mediaModels.size() - 1
              ? toMediaCursor((MediaModel) mediaListState.mediaModels.get(index + 1))
              : darkroomMediaCursor);
          resultBuilder.previousCursor = (index > 0
              ? toMediaCursor((MediaModel) mediaListState.mediaModels.get(index - 1))
              : darkroomMediaCursor);
          imageLoadResult = new ImageLoadResult(resultBuilder);
          // The break keeps index at the loaded entry; if the loop runs out instead,
          // imageLoadResult stays null.
          break;
        }
      }

      if (imageLoadResult != null) {
        DarkroomFoundationImage loadedImage = imageLoadResult.getImage();
        String loadedUri = Platform.nullToEmpty(loadedImage.mUri);
        PerfMarkers perfMarkers = (PerfMarkers) ServiceLocator.get(0, 41188, analyzerSession.scopeState);
        int loadedHashCode = loadedUri.hashCode();
        perfMarkers.logger.markerPoint(
            34340867,
            loadedHashCode,
            "media_analyzer_finish_loading_image",
            StringUtils2.concat("uri:", loadedUri));
        MediaAnalyzer analyzer = MediaAnalyzerSession.getAnalyzer(analyzerSession);
        DarkroomMediaCursor nextDarkroomMediaCursor = imageLoadResult.nextCursor;
        // The builder above always sets both cursors, either to a neighbour or to the image's own
        // cursor, so these checks pass.
        Preconditions.checkNotNull(nextDarkroomMediaCursor);
        DarkroomMediaCursor previousDarkroomMediaCursor = imageLoadResult.previousCursor;
        Preconditions.checkNotNull(previousDarkroomMediaCursor);
        loadedImage.toString();
        if (nextDarkroomMediaCursor != null) {
          nextDarkroomMediaCursor.toString();
        }
        if (previousDarkroomMediaCursor != null) {
          previousDarkroomMediaCursor.toString();
        }
        // The peer gets the image with its neighbours' cursors before the success marker, keyed by
        // the loaded image's uri hash, is ended with 2 and the session is notified.
        analyzer.nativePeer.finishedLoadingNextImage(
            loadedImage,
            nextDarkroomMediaCursor,
            previousDarkroomMediaCursor);
        ((PerfMarkers) ServiceLocator.get(0, 41188, analyzerSession.scopeState)).logger
            .markerEnd(34340867, loadedHashCode, (short) 2);
        MediaAnalyzerSession.onNextImageLoaded(analyzerSession);
      } else {
        synchronized (analyzerSession) {
          // No loadable image remained, so the native analyzer is stopped before state 3 is set
          // and the count is reported; this inner block re-enters the session lock already held.
          MediaAnalyzerSession.getAnalyzer(analyzerSession).nativePeer.stopMediaAnalyzer();
          analyzerSession.mAnalyzerExecutionState = 3;
          MediaAnalyzerSession.reportAnalyzedCount(
              analyzerSession,
              MediaAnalyzerSession.getAnalyzer(analyzerSession).nativePeer.getNumAnalyzedMediaForCurrentSession());
        }
      }
    }
  }
}

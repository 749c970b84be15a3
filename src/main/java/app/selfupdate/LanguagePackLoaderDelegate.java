/*
 * Serves language pack files as input streams and reports load and parse progress to a listener.
 * openStream first schedules a download job, then branches on the request format: ordinal 0 looks
 * in the local pack store and, on a miss, downloads the pack and looks again, while ordinal 1 asks
 * a resource fetcher for a named bundle. Both branches wrap their work in a performance marker
 * that ends with status 2 on success or 3 on failure, and both emit listener events at each step.
 * onFailure deletes the stored pack matching the request. The parse callbacks only log and emit
 * events.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.resources.impl.loading.LanguagePackInfo;
import com.google.common.collect.RegularImmutableMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Loads downloadable language files. {@link #openStream(LanguagePackRequest)} returns a stream for
 * the requested language file, taken from the cache or downloaded first.
 */
public final class LanguagePackLoaderDelegate implements LanguagePackLoader {
  /**
   * Log tag made from the "i18n" group and the class name; the debug lines in onFailure and
   * onParseFailure use it.
   */
  private static final String TAG =
      StringUtils2.tag("i18n", LanguagePackLoaderDelegate.class.getName());

  /**
   * Scope built once from the constructor's injector. The download job, the language pack context,
   * the store used by onFailure and the listener used by the event callbacks are all looked up
   * through it.
   */
  private ScopeState injector;

  public LanguagePackLoaderDelegate(final Injector injector) {
    super();
    this.injector = new ScopeState(5, injector);
  }

  /**
   * Returns a stream over the file that matches the request, and the caller owns that stream and
   * must close it. Any failure, checked or not, leaves through sneakyThrow unchanged, so the
   * method needs no throws clause.
   */
  @Override
  public final InputStream openStream(final LanguagePackRequest request) {
    try {
      final LanguagePackDownloadJob job =
          (LanguagePackDownloadJob) ServiceLocator.get(4, 41476, this.injector);
      // A download job is scheduled on every call, before and apart from the lookup below. Its
      // callback is handed the job itself.
      job.scheduler.schedule(
          job.taskBuilder.build(job.params), new LanguagePackDownloadJobCallback(job));
      final LanguagePackContext context =
          (LanguagePackContext) ServiceLocator.get(1, 41475, this.injector);
      final BatchPinRenderer renderer =
          (BatchPinRenderer) ServiceLocator.get(3, 24946, context.scopeState);
      renderer.render();
      final LanguagePackFormat format = request.format;
      File packFile;
      // The branch is chosen by the enum ordinal, so reordering the constants of
      // LanguagePackFormat changes which path a format takes.
      switch (format.ordinal()) {
        case 0:
          {
            renderer.render();
            final LanguagePackListener listener = request.listener;
            try {
              if (listener != null) {
                listener.emitEvent("LanguagePackDownloader:downloadLangpackFileIfNeeded:Started");
              }
              final LanguagePackStore store =
                  (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
              // Cleanup runs before the lookup so that a pending pack can be validated and renamed
              // to its final name, and the other packs in its group removed, before
              // findMatchingPack searches.
              store.cleanupOldPacks(request.context);
              final LanguagePackFile cachedPack = store.findMatchingPack(request);
              if (cachedPack == null) {
                packFile = null;
              } else {
                packFile = store.getPackFile(request.context, cachedPack);
              }
              ((FeedPerfLogger) ServiceLocator.get(8, 41268, context.scopeState))
                  .logEvent("language_load_from_cache", Boolean.toString(packFile != null));
              // A hit ends the branch with the stored file. The listener gets a cache result of
              // true with status 0.
              if (packFile != null) {
                if (listener != null) {
                  listener.emitCacheResult(true, 0);
                  listener.emitEvent(
                      "LanguagePackDownloader:downloadLangpackFileIfNeeded:FoundInCache");
                }
                break;
              }
              // On a miss the listener hears a cache result of false before any network work
              // starts.
              if (listener != null) {
                listener.emitCacheResult(false, 0);
              }
              // resolveInfo supplies the locale, release number, content checksum, download
              // checksum and URL. The target name is built from the first three plus the preferred
              // type, so a new content checksum gives a new target file.
              final LanguagePackInfo info = LanguagePackContext.resolveInfo(context, request);
              final LanguagePackStore downloadStore =
                  (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
              final Context appContext = request.context;
              final String fileName =
                  LanguagePackFile.buildName(
                      info.locale, info.releaseNumber, info.contentChecksum, AbrState.PREFERRED_TYPE);
              final File langDir = downloadStore.getLanguageDir(appContext);
              final File targetFile = new File(langDir, fileName);
              // The callback gets the download checksum and the target file. A request priority of
              // 1 maps to RequestPriority.A03, and any other value maps to A04.
              final DownloadRequest downloadRequest =
                  new DownloadRequest(
                      Uri.parse(info.downloadUrl),
                      new LanguagePackDownloadCallback(context, info.downloadChecksum, targetFile),
                      CallerContext.A05(((Object) context).getClass()),
                      request.priority.intValue() != 1 ? RequestPriority.A04 : RequestPriority.A03,
                      RegularImmutableMap.A03);
              ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                  .markerStart(4456451);
              // The marker started just above ends with status 2 once enqueue returns, or with
              // status 3 in the catch below.
              if (listener != null) {
                listener.emitEvent(
                    "LanguagePackDownloader:downloadLangpackFileIfNeeded:DownloadStarted");
              }
              ((DownloadManager) ServiceLocator.get(0, 9858, context.scopeState))
                  .enqueue(downloadRequest);
              targetFile.getName();
              ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                  .markerEnd(4456451, (short) 2);
              if (listener != null) {
                listener.emitEvent(
                    "LanguagePackDownloader:downloadLangpackFileIfNeeded:DownloadSucceed");
              }
              // Cleanup runs again first, so whatever the download left in the language dir is
              // checked and, if valid, renamed before the second lookup. With no match, the branch
              // falls through to a null file.
              final LanguagePackStore resultStore =
                  (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
              resultStore.cleanupOldPacks(request.context);
              final LanguagePackFile downloadedPack = resultStore.findMatchingPack(request);
              if (downloadedPack != null) {
                packFile = resultStore.getPackFile(request.context, downloadedPack);
                break;
              }
            } catch (Exception e) {
              ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                  .markerEnd(4456451, (short) 3);
              // Any exception raised in this branch ends the marker with status 3 and emits
              // DownloadFailed. It is then rethrown to the outer handler.
              if (listener != null) {
                listener.emitEvent(
                    "LanguagePackDownloader:downloadLangpackFileIfNeeded:DownloadFailed");
              }
              throw e;
            }
            packFile = null;
            break;
          }
        case 1:
          {
            renderer.render();
            final LanguagePackListener listener = request.listener;
            // The marker starts inside the outer try, so the outer catch closes it with status 3
            // for failures in the fetch as well as in the handler below.
            try {
              ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                  .markerStart(4456459);
              if (listener != null) {
                listener.emitEvent("LanguagePackDownloader:downloadFbtLanguagePackUsingDod:Started");
              }
              try {
                final LanguagePackResourceFetcher fetcher =
                    (LanguagePackResourceFetcher) ServiceLocator.getById(9860, context.scopeState);
                final String locale = request.locale.toString();
                if (listener != null) {
                  // InjectCompleted is emitted only after the fetcher has been obtained, so a
                  // failed lookup shows Started without it.
                  listener.emitEvent(
                      "LanguagePackDownloader:downloadFbtLanguagePackUsingDod:InjectCompleted");
                }
                // The result carries whether the file came from cache, a status code that is
                // passed on to the listener, and the file itself, which becomes the source of the
                // stream.
                final LanguagePackResult result =
                    fetcher.fetchLPResourceFile("fbt_language_pack.bin", locale);
                ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                    .markerEnd(4456459, (short) 2);
                ((FeedPerfLogger) ServiceLocator.get(8, 41268, context.scopeState))
                    .logEvent("language_load_from_cache", Boolean.toString(result.fromCache));
                if (listener != null) {
                  listener.emitCacheResult(result.fromCache, result.status);
                  if (result.fromCache) {
                    listener.emitEvent(
                        "LanguagePackDownloader:downloadFbtLanguagePackUsingDod:FoundInCache");
                  } else {
                    listener.emitEvent(
                        "LanguagePackDownloader:downloadFbtLanguagePackUsingDod:Succeed");
                  }
                }
                packFile = result.file;
              } catch (LanguagePackException fbtLanguagePackException) {
                // When a listener is present, the exception's failure category is attached to a
                // marker in the listener's own scope. The exception is then rethrown into the
                // outer catch, which also logs it and ends the outer marker with status 3.
                if (listener != null) {
                  final String failureCategory = fbtLanguagePackException.mCategory.text;
                  ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, listener.scope))
                      .markerAnnotate(30474250, "failure_category", failureCategory);
                }
                throw fbtLanguagePackException;
              }
            } catch (final Exception ex2) {
              Logger3.error(
                  context.tag, "fetching fbt language pack using dod failed with exception", ex2);
              ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
                  .markerEnd(4456459, (short) 3);
              if (listener != null) {
                listener.emitEvent("LanguagePackDownloader:downloadFbtLanguagePackUsingDod:Failed");
              }
              throw ex2;
            }
            break;
          }
        default:
          // Thrown inside the outer try, so it reaches the caller through sneakyThrow as this same
          // RuntimeException.
          throw new RuntimeException(
              "Request is for unrecognized language file format : " + format);
      }
      if (packFile != null) {
        packFile.getName();
      }
      return new FileInputStream(packFile);
    } catch (Throwable thrown) {
      // sneakyThrow never returns, and the throw keyword only satisfies the compiler. Callers see
      // the original exception, such as a FileNotFoundException, not a wrapper.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Deletes the stored pack that matches the request, but only for the LANGPACK format and only
   * when the file exists, so the next lookup no longer finds it. The onFailure event is emitted in
   * every case.
   */
  @Override
  public final void onFailure(final LanguagePackRequest request) {
    Logger3.debug(TAG, "onFailure() called");

    File packFile;
    final LanguagePackStore store =
        (LanguagePackStore) ServiceLocator.get(2, 41472, this.injector);
    final LanguagePackFile candidate;
    if (request.format == LanguagePackFormat.LANGPACK
        && (candidate = store.findMatchingPack(request)) != null) {
      packFile = store.getPackFile(request.context, candidate);
    } else {
      packFile = null;
    }
    if (packFile != null && packFile.exists()) {
      packFile.delete();
      Logger3.info(
          LanguagePackStore.TAG,
          "Deleted potentially corrupted lang file: %s",
          new Object[] {packFile.getName()});
    }

    ((LanguagePackListener) ServiceLocator.get(0, 41464, this.injector))
        .emitEvent("DownloadableLanguagePackLoaderDelegate:onFailure");
  }

  /**
   * Only emits the event through the listener from this class's scope.
   */
  @Override
  public final void onParseStart() {
    ((LanguagePackListener) ServiceLocator.get(0, 41464, this.injector))
        .emitEvent("DownloadableLanguagePackLoaderDelegate:onParseStart");
  }

  @Override
  public final void onParseDone() {
    ((LanguagePackListener) ServiceLocator.get(0, 41464, this.injector))
        .emitEvent("DownloadableLanguagePackLoaderDelegate:onParseDone");
  }

  /**
   * Unlike onFailure, a parse failure only logs and emits an event. The stored file is kept.
   */
  @Override
  public final void onParseFailure() {
    Logger3.debug(TAG, "onParseFailure() called");
    ((LanguagePackListener) ServiceLocator.get(0, 41464, this.injector))
        .emitEvent("DownloadableLanguagePackLoaderDelegate:onParseFailure");
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
    // is.
    throw (T) thrown;
  }
}

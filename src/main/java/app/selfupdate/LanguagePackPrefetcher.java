/*
 * Prefetches the language pack for the device locale when that locale is not plain English. It
 * builds a LANGPACK request from the shared LanguagePackManager, prunes duplicate packs for the
 * same locale and release, runs store cleanup, and compares the checksum of the stored pack with
 * the one the pack context reports. From that comparison it fetches nothing, a delta from the
 * stored version, or the full pack, enqueueing the download inside a performance marker.
 * Exceptions raised inside the main try are caught, and prefetch returns true whenever it returns.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.resources.impl.loading.LanguagePackInfo;
import com.google.common.base.Preconditions;
import com.google.common.collect.RegularImmutableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the process-wide LanguagePackManager, whose locale provider, listener, app context,
 * settings and pack context feed each prefetch.
 */
public final class LanguagePackPrefetcher implements Prefetchable {
  private final LanguagePackManager mLanguagePackManager;

  /**
   * Creates the shared manager on first use. After taking the class lock, the manager is built
   * only when ScopeContextPool.obtain, given the current instance, returns a pool. That pool is
   * released in finally even if construction throws.
   */
  public LanguagePackPrefetcher(final Injector injector) {
    if (LanguagePackManager.instance == null) {
      synchronized (LanguagePackManager.class) {
        ScopeContextPool pool = ScopeContextPool.obtain(LanguagePackManager.instance, injector);
        if (pool != null) {
          try {
            Injector applicationInjector = injector.getApplicationInjector();
            LanguagePackManager.instance = new LanguagePackManager(applicationInjector);
          } finally {
            pool.release();
          }
        }
      }
    }
    // Whatever the shared field holds after the lock is kept for all later prefetches by this
    // object.
    this.mLanguagePackManager = LanguagePackManager.instance;
  }

  /**
   * Returns true on every normal exit, whether or not anything was fetched.
   */
  public final boolean prefetch(PrefetchCallback cb) {
    final LanguagePackManager manager = this.mLanguagePackManager;

    final Locale deviceLocale = ((LocaleProvider) manager.mLocaleProvider).getLocale();
    // Locale.equals compares language, country, variant, script and extensions. So only a locale
    // of exactly "en" skips the prefetch, while "en_US" differs from Locale.ENGLISH and is
    // prefetched.
    boolean shouldPrefetch = !deviceLocale.equals(Locale.ENGLISH);

    if (shouldPrefetch) {

      // Asks for the LANGPACK format with the preferred type. The release setting comes from
      // settings, with null as the default.
      LanguagePackRequest request = new LanguagePackRequest(
          AbrState.PREFERRED_TYPE,
          manager.mListener,
          deviceLocale,
          manager.mAppContext,
          LanguagePackFormat.LANGPACK,
          manager.mSettings.getSetting(LanguagePackSetting.SETTING_LANGUAGE_PACK, null),
          null);

      request.setting.getRelease();

      request.locale.toString();
      LanguagePackContext context = manager.languagePackContext;

      ((BatchPinRenderer) ServiceLocator.get(3, 24946, context.scopeState))
          .render();

      LanguagePackFormat format = request.format;
      // The check sits outside the try, so a wrong format surfaces as an IllegalArgumentException
      // instead of being swallowed by the catch below.
      Preconditions.checkArgument(
          format == LanguagePackFormat.LANGPACK,
          "Prefetch request for unsupported language file format : %s",
          format.mValue);

      try {
        LanguagePackCleaner localizationCleaner = (LanguagePackCleaner) ServiceLocator.get(7, 41473, context.scopeState);

        Context xThelpsToAdd = request.context;
        int releaseNum = request.setting.getRelease();
        String progateeLocale_ = request.locale.toString();

        // Collects packs of any format or type that the cleaner deems valid and that share the
        // request's release and locale. The locale is taken from the first capture group of the
        // file name.
        ArrayList validMatchedLFiles = new ArrayList();
        ArrayList existingLangFiles = ((LanguagePackStore) ServiceLocator.get(0, 41472, localizationCleaner.scopeState)).listPackFiles(xThelpsToAdd);

        for (int lfI = 0, n = existingLangFiles.size(); lfI < n; lfI++) {
          LanguagePackFile lfwItr = (LanguagePackFile) existingLangFiles.get(lfI);
          if (LanguagePackCleaner.isValidPack(lfwItr)
              && lfwItr.getRelease() == releaseNum
              && progateeLocale_.equals(lfwItr.matcher.group(1))) {
            validMatchedLFiles.add(lfwItr);
          }
        }

        // The best of these is kept through retainBest, and every other one is passed to
        // removeStale. With no candidates, nothing is touched.
        LanguagePackFile best_ = LanguagePackStore.selectBest((LanguagePackStore) ServiceLocator.get(0, 41472, localizationCleaner.scopeState), xThelpsToAdd,
            validMatchedLFiles);
        if (best_ != null) {
          validMatchedLFiles.remove(best_);
        }
        if (best_ != null) {
          for (int k = 0, n = validMatchedLFiles.size(); k < n; k++) {
            LanguagePackCleaner.removeStale(localizationCleaner, xThelpsToAdd, (LanguagePackFile) validMatchedLFiles.get(k));
          }
          LanguagePackCleaner.retainBest(localizationCleaner, xThelpsToAdd, best_);
        }

        // Deleting corrupted files if any
        ((LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState)).cleanupOldPacks(request.context);
        // The lookup runs after cleanup, so it sees only packs that survived it. findMatchingPack
        // accepts only LANGPACK packs of the default type.
        LanguagePackFile exisitingPack = ((LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState)).findMatchingPack(request);

        // The stored checksum is placed in the request before resolveInfo runs, since resolveInfo
        // receives the whole request.
        if (exisitingPack != null && exisitingPack.getChecksum() != null) {
          request.existingChecksum = exisitingPack.getChecksum();
        }

        // Supplies the content and download checksums, the download URL, locale, release number
        // and an optional delta entry.
        LanguagePackInfo packInfo = LanguagePackContext.resolveInfo(context, request);

        Context appContext = request.context;
        String contentChecksum = packInfo.contentChecksum;
        String downloadChecksum = packInfo.downloadChecksum;

        LanguagePackStore store = (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
        String fileNamedValue = LanguagePackFile.buildName(packInfo.locale, packInfo.releaseNumber, contentChecksum, AbrState.PREFERRED_TYPE);
        File langDir = store.getLanguageDir(appContext);
        // Target of a full download, named from the new locale, release and content checksum with
        // the preferred type.
        File lFwillingness = new File(langDir, fileNamedValue);

        String existingContentChecksum = null;
        if (exisitingPack != null) {
          existingContentChecksum = exisitingPack.getChecksum();
        }

        // There are three outcomes. No stored checksum means a full download, and an equal
        // checksum means nothing to fetch. A different checksum means a delta when one is offered
        // and missing on disk, and a full download otherwise.
        LanguagePackDownloadSpec spec;
        if (existingContentChecksum == null) {
          String downloadUrl = packInfo.downloadUrl;
          LanguagePackDownloadCallback callback = new LanguagePackDownloadCallback(context, downloadChecksum, lFwillingness);
          spec = new LanguagePackDownloadSpec();
          spec.needsDownload = true;
          spec.url = downloadUrl;
          spec.callback = callback;

        } else if (existingContentChecksum.equals(contentChecksum)) {
          spec = new LanguagePackDownloadSpec();
          spec.needsDownload = false;

        } else {

          LanguagePackCleaner cleaner = (LanguagePackCleaner) ServiceLocator.get(7, 41473, context.scopeState);

          // A delta needs both a delta entry and a new content checksum.
          final boolean hasDelta = packInfo.delta != null && packInfo.contentChecksum != null;

          // A delta is only fetched when it is offered and not already on disk.
          boolean deltaMissing;
          if (hasDelta) {
            // The delta name joins the old and new checksums with an underscore, so a stored "a1"
            // and a new "b2" give "a1_b2". An extension for the type is appended unless the type
            // is the default.
            String deltaChecksum = StringUtils2.concat(existingContentChecksum, "_", packInfo.contentChecksum);
            LanguagePackStore cleanerStore = (LanguagePackStore) ServiceLocator.get(0, 41472, cleaner.scopeState);
            Integer deltaType = AbrState.PATCHED_TYPE;
            String deltaName = LanguagePackFile.buildName(packInfo.locale, packInfo.releaseNumber, deltaChecksum, AbrState.ALT_TYPE);
            String deltaFileName = deltaType != AbrState.DEFAULT_TYPE
                ? StringUtils2.concat(deltaName, ".", LanguagePackExtension.forType(deltaType))
                : deltaName;
            File deltaDir = cleanerStore.getLanguageDir(appContext);
            deltaMissing = !new File(deltaDir, deltaFileName).exists();
          } else {
            deltaMissing = false;
          }

          // The delta goes to a file in the language dir and is handled by
          // LanguagePackDeltaCallback. That callback gets the pack context and app context along
          // with the file, instead of the download checksum the full-pack callback takes.
          if (deltaMissing) {
            String deltaChecksum = StringUtils2.concat(existingContentChecksum, "_", contentChecksum);
            LanguagePackStore deltaStore = (LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState);
            String deltaName = LanguagePackFile.buildName(packInfo.locale, packInfo.releaseNumber, deltaChecksum, AbrState.ALT_TYPE);
            String deltaFileName = AbrState.PREFERRED_TYPE != AbrState.DEFAULT_TYPE
                ? StringUtils2.concat(deltaName, ".", LanguagePackExtension.forType(AbrState.PREFERRED_TYPE))
                : deltaName;
            File deltaDir = deltaStore.getLanguageDir(appContext);
            File deltaFile = new File(deltaDir, deltaFileName);

            String downloadUrl = packInfo.delta.downloadUrl;
            LanguagePackDeltaCallback callback = new LanguagePackDeltaCallback(context, appContext, deltaFile);
            spec = new LanguagePackDownloadSpec();
            spec.needsDownload = true;
            spec.url = downloadUrl;
            spec.callback = callback;
          } else {
            // Falls back to the full pack when no delta is offered or the delta file is already
            // present.
            String downloadUrl = packInfo.downloadUrl;
            LanguagePackDownloadCallback callback = new LanguagePackDownloadCallback(context, downloadChecksum, lFwillingness);
            spec = new LanguagePackDownloadSpec();
            spec.needsDownload = true;
            spec.url = downloadUrl;
            spec.callback = callback;
          }
        }
        // Network work starts only here, with the same priority mapping as the loader. The marker
        // ends with status 2 after enqueue, and cleanup then runs again so whatever the download
        // left is checked and renamed.
        if (spec.needsDownload) {

          DownloadRequest downloadRequest =
              new DownloadRequest(
                  Uri.parse(spec.url),
                  spec.callback,
                  CallerContext.A05(
                      ((Object) (context)).getClass()
                  ),
                  request.priority.intValue() != 1 ? RequestPriority.A04 : RequestPriority.A03,
                  RegularImmutableMap.A03
              );
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
              .markerStart(4456451);
          ((DownloadManager) ServiceLocator.get(0, 9858, context.scopeState))
              .enqueue(downloadRequest);
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
              .markerEnd(4456451, (short) 2);

          ((LanguagePackStore) ServiceLocator.get(5, 41472, context.scopeState)).cleanupOldPacks(request.context);
        }
      }
      catch (Exception ex) {
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((LanguagePackConfig) ServiceLocator.get(6, 41466, context.scopeState)).scopeState))
            .markerEnd(4456451, (short) 3);
      }
    }

    // Reached after a skipped prefetch, a finished one, or a caught failure, which ends the marker
    // with status 3.
    return true;
  }
}

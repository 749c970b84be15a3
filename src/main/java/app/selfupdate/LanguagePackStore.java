/*
 * Manages language pack files kept in a "strings" folder under the app's files dir. Files are
 * listed by parsing their names, and matching packs are ranked with a version comparator whose
 * minimum counts as best. cleanupOldPacks groups packs by locale and release and checks the best
 * pending file of each group against its MD5 checksum. It then renames that file to its final name
 * and deletes the rest of the group. One instance is created lazily behind a class lock.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.common.file.FileModule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Singleton;

@Singleton
public final class LanguagePackStore {
  /**
   * Public, so onFailure in the loader can log under the store's tag.
   */
  public static final String TAG =
      StringUtils2.tag(
          "i18n",
          LanguagePackStore.class.getName());

  /**
   * Declared volatile, so a thread that sees it non-null outside the lock also sees the fully
   * built object.
   */
  private static volatile LanguagePackStore sInstance;

  private LanguagePackStore() {
  }

  /**
   * Returns null for a null or empty list. Otherwise it wraps each pack with this store and
   * context and returns the pack the comparator ranks lowest, so the comparator's order decides
   * what counts as best.
   */
  public static final LanguagePackFile selectBest(LanguagePackStore localizationStore, Context context, ArrayList candidates) {
    if (candidates != null && !candidates.isEmpty()) {
      ArrayList wrappedCandidates = new ArrayList();

      for (int k = 0, n = candidates.size(); k < n; k++) {
        LanguagePackFile candidate = (LanguagePackFile) candidates.get(k);
        wrappedCandidates.add(new LanguagePackCandidate(localizationStore, context, candidate));
      }

      Integer preferredType = AbrState.PREFERRED_TYPE;
      LanguagePackVersionComparator veritionComparator = new LanguagePackVersionComparator(preferredType);

      LanguagePackCandidate bestCandidate = (LanguagePackCandidate) Collections.min(wrappedCandidates, veritionComparator);
      return bestCandidate.pack;
    }
    return null;
  }

  /**
   * Creates the instance under the class lock, and only when ScopeContextPool.obtain returns a
   * pool, which is released in finally. FileModule.A00 is run on the application injector before
   * construction.
   */
  public static final LanguagePackStore getInstance(final Injector injector) {
    if (sInstance == null) {
      synchronized (LanguagePackStore.class) {
        ScopeContextPool pool = ScopeContextPool.obtain(sInstance, injector);
        if (pool != null) {
          try {
            Injector applicationInjector = injector.getApplicationInjector();
            FileModule.A00(applicationInjector);
            sInstance = new LanguagePackStore();
          } finally {
            pool.release();
          }
        }
      }
    }
    return sInstance;
  }

  /**
   * Keeps LANGPACK packs of the default type whose release equals the release in the request's
   * setting and whose first name capture group equals the locale string. It returns the best of
   * them, or null when none qualify.
   */
  public final LanguagePackFile findMatchingPack(LanguagePackRequest request) {
    Context context = request.context;
    ArrayList matchedPacks = new ArrayList();
    ArrayList langFiles = this.listPackFiles(context);

    for (int k = 0, langFileCount = langFiles.size(); k < langFileCount; k++) {
      LanguagePackFile pack = (LanguagePackFile) langFiles.get(k);
      if (pack.getFormat() == LanguagePackFormat.LANGPACK
          && pack.getType() == AbrState.DEFAULT_TYPE
          && pack.getRelease() == request.setting.getRelease()
          && pack.matcher.group(1).equals(request.locale.toString())) {
        matchedPacks.add(pack);
      }
    }
    LanguagePackFile pack = selectBest(this, context, matchedPacks);
    if (pack != null) {
      return pack;
    }
    request.setting.getRelease();
    request.locale.toString();
    return pack;
  }

  public final File getLanguageDir(Context context) {
    // For a files dir F, the language dir is F/strings, and it is created on first use.
    File path = (context.getFilesDir());
    File langDir = new File(path, "strings");
    // Creates the language dir unless it is there; a load and the prefetcher may both get here
    // on the background executor at once, so a lost race to create it is no failure.
    if (!langDir.mkdir() && !langDir.isDirectory()) {
      Logger3.warn(TAG, "Cannot create language dir: %s", new Object[] {langDir.getAbsolutePath()});
      throw new RuntimeException("Error creating directory for strings file");
    }

    return langDir;
  }

  /**
   * Resolves a pack's file name inside the language dir. Calling it may create the dir.
   */
  public final File getPackFile(Context context, LanguagePackFile pack) {
    String langFileName = (pack.fileName);
    File langDir = getLanguageDir(context);
    return new File(langDir, langFileName);
  }

  /**
   * Returns packs only for entries whose whole name matches the pack name pattern, and other files
   * are ignored. A null listFiles result, as on an I/O error, gives an empty list.
   */
  public final ArrayList listPackFiles(Context context) {

    File langDir = getLanguageDir(context);

    ArrayList langFileNames = new ArrayList();

    File[] langFiles = langDir.listFiles();
    if (langFiles != null) {
      for (File f : langFiles) {
        LanguagePackFile pack = new LanguagePackFile(f.getName());
        if (pack.matcher.matches()) {
          langFileNames.add(pack);
        }
      }
    }
    return langFileNames;
  }

  /**
   * For each group, the best pending pack is validated by MD5. A bad one is deleted and the rest
   * of its group left as it is. A good one is promoted to its final name, and every other listed
   * pack in the group is then deleted. Groups with no pending pack, or whose best file is missing,
   * are skipped.
   */
  public final void cleanupOldPacks(Context context) {
    // Group the language packs by locale and release.
    HashMap packsByKey = new HashMap();
    ArrayList filePacks = this.listPackFiles(context);

    for (int k = 0, n = filePacks.size(); k < n; k++) {
      LanguagePackFile pack = (LanguagePackFile) filePacks.get(k);

      if (pack.getFormat() == LanguagePackFormat.LANGPACK) {
        // All packs of one locale and release share a key and fall into one list, whatever their
        // type.
        final String key = StringUtils2.makeKey(pack.matcher.group(1), pack.getRelease());
        if (!packsByKey.containsKey(key)) {
          packsByKey.put(key, new ArrayList());
        }
        ((ArrayList) packsByKey.get(key)).add(pack);
      }
    }

    for (ArrayList group : (Collection<ArrayList>) packsByKey.values()) {
      ArrayList finalPacks = new ArrayList();
      ArrayList pendingPacks = new ArrayList();
      for (int k = 0, n = group.size(); k < n; k++) {
        LanguagePackFile pack = (LanguagePackFile) group.get(k);
        // Type 0 goes to the final list and type 1 to the pending list. Other types are neither
        // promoted nor deleted.
        switch (pack.getType()) {
          case 0:
            {
              finalPacks.add(pack);
              break;
            }
          case 1:
            {
              pendingPacks.add(pack);
              break;
            }
          default:
            break;
        }
      }

      LanguagePackFile best = selectBest(this, context, pendingPacks);
      if (best != null) {
        pendingPacks.remove(best);
      }
      if (best != null) {
        String bestName = best.fileName;
        File langDir = getLanguageDir(context);
        File bestFile = new File(langDir, bestName);
        if (bestFile.exists()) {
          String expectedChecksum = best.getChecksum();
          boolean valid;
          try {
            // The whole file is read into memory, and its MD5 is compared with the pack's own
            // checksum. A read error counts as invalid.
            valid = Hashing.hash(FileUtils.readBytes(bestFile), "MD5").equals(expectedChecksum);
          } catch (IOException e) {
            Logger3.errorFormatted(TAG, e, "failed to read language pack %s", new Object[] {bestFile.getName()});
            valid = false;
          }
          if (!valid) {
            Logger3.info(TAG, "Deleting invalid language file %s with file size %d",
                new Object[] {bestFile.getName(), bestFile.length()});
            bestFile.delete();
            // Moves on to the next group, so the other pending and final packs of this group stay
            // on disk for this pass.
            continue;
          }
          // Strip the type extensions to get the name of the final file.
          String finalName = best.fileName
              .replaceAll(StringUtils2.concat("\\.", LanguagePackNameRegex.forType(AbrState.PREFERRED_TYPE), ".*$"), "")
              .replaceAll(StringUtils2.concat("\\.", LanguagePackNameRegex.forType(AbrState.ALT_TYPE), ".*$"), "");
          // For a name of the form base.<pattern>.rest, everything from the match to the end is
          // cut, leaving base as the final name.
          File finalDir = getLanguageDir(context);
          File finalFile = new File(finalDir, finalName);
          // If a final file already exists, the best pending file is not renamed but goes on the
          // delete list. Otherwise it is renamed to become the final file.
          if (finalFile.exists()) {
            finalPacks.add(best);
          } else {
            bestFile.renameTo(finalFile);
          }
          finalPacks.addAll(pendingPacks);
          // Every listed pack whose name differs from the final file's name is deleted, so of this
          // group only the file named like finalFile is kept.
          for (int k = 0, n = finalPacks.size(); k < n; k++) {
            LanguagePackFile pack = (LanguagePackFile) finalPacks.get(k);
            if (!pack.fileName.equals(finalFile.getName())) {
              getPackFile(context, pack).delete();
            }
          }
        }
      }
    }
  }
}

/*
 * Keeps downloaded over-the-air resource files and their metadata, both grouped by version. Files
 * live under overtheair/resources/<config version>/<resource version>/, named by joining flavor
 * and name with "__DELIM__". Metadata goes to a JSON file in the same folder for a plain store, or
 * to database tables when the object is a DatabaseOtaResourceStore. Each metadata method checks
 * the runtime type first and picks one of these two paths. The database path calls
 * ensureInitialized, then does its queries while holding the lock on PrefetchedMetadataDao.class.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Without a database the metadata is kept in a JSON file next to the resources;
// DatabaseOtaResourceStore keeps it in the "prefetched_metadata" table instead.
public class OtaResourceStore {

  /**
   * Config version read once at construction. It is the first folder level under resources, so
   * files saved under another config version are not found by this store's lookups.
   */
  public final int version;
  public final File overTheAirDir;
  /**
   * Cache subfolder for resources that are still being fetched. No method here uses it.
   */
  public final File tmpDir;

  public OtaResourceStore(Context context) {
    // Android's getDir creates this private app folder if it is missing, so overTheAirDir exists
    // before any path is built on it.
    overTheAirDir = context.getDir("overtheair", Context.MODE_PRIVATE);
    tmpDir = new File(context.getCacheDir(), "tmp_resources");

    ConfigProvider configProvider = ConfigProvider.getInstance(context);
    this.version = configProvider.getVersion();
  }

  /**
   * Builds overtheair/resources/<version>/<resourceVersion> and passes it to FileUtils.ensureDir
   * before returning it. The metadata methods pass 0 here when the target version equals the
   * current one, so that case shares one folder.
   */
  private File resourceDir(int resourceVersion) throws IOException {
    File resourceVersionDir = new File(overTheAirDir, "resources" + File.separator
        + version + File.separator + Integer.toString(resourceVersion));
    FileUtils.ensureDir(resourceVersionDir);
    return resourceVersionDir;
  }

  /**
   * Returns null, not an exception, when the folder step throws IOException or when no non-empty
   * regular file exists at the key. An empty file counts as absent.
   */
  public final File getResourceFile(int resourceVersion, String name, String flavor) {
    try {
      File dir = resourceDir(resourceVersion);
      File resource = new File(dir, StringUtils2.join(flavor, "__DELIM__", name));
      if (resource.isFile() && resource.length() > 0) {
        return resource;
      } else {
        return null;
      }
    } catch (IOException ioe) {
      return null;
    }
  }

  /**
   * Moves a finished file into the folder for its metadata version, under the same key that
   * getResourceFile reads. File.renameTo can fail, for example across file systems; the caller
   * then gets null and the source file stays where it was.
   */
  public File moveResourceFile(ResourceRecord metadata, File resourceFile) {
    try {
      File dir = resourceDir(metadata.metadata.version);
      final File dest = new File(dir, StringUtils2.join(metadata.metadata.flavor, "__DELIM__", metadata
          .metadata.name));
      boolean success = resourceFile.renameTo(dest);
      if (success) {
        return dest;
      } else {
        return null;
      }
    } catch (IOException ioe) {
      return null;
    }
  }

  /**
   * Without a database, only the presence of the JSON file in the directory it was saved to is
   * checked (0 when the target version is the current one).
   */
  public final boolean hasResourceMetadata(int currentResourceVersion, int targetResourceVersion) {
    // Plain store: metadata counts as present when the JSON file exists as a regular file. Its
    // contents are not read here.
    if (!(this instanceof DatabaseOtaResourceStore)) {
      try {
        File dir = resourceDir(
            targetResourceVersion == currentResourceVersion ? 0 : targetResourceVersion);
        File fetchResourceMetadataUrls = new File(dir, "dod_cached_cdn_urls.json");
        return fetchResourceMetadataUrls.exists() && fetchResourceMetadataUrls.isFile();
      } catch (IOException ioe) {
        return false;
      }
    }
    DatabaseOtaResourceStore databaseStore = (DatabaseOtaResourceStore) this;
    // The database path lets any exception from initialization propagate to the caller.
    DatabaseOtaResourceStore.ensureInitialized(databaseStore);
    return PrefetchedMetadataDao.hasMetadata(databaseStore.metadataStorage, currentResourceVersion,
        targetResourceVersion);
  }

  /**
   * Returns the newest cached version of a resource as (File, Integer), or null. A plain store
   * always returns null because it has no cached_resources table.
   */
  public final Pair getBaseResource(String name, String flavor) {
    if (!(this instanceof DatabaseOtaResourceStore)) {
      return null;
    }
    DatabaseOtaResourceStore databaseStore = (DatabaseOtaResourceStore) this;
    Pair pair = null;
    try {
      DatabaseOtaResourceStore.ensureInitialized(databaseStore);
    } catch (LanguagePackException e) {
      // Unlike the other database methods, a failed initialization is logged here and yields null
      // instead of propagating.
      DebugLog.logException("AutoUpdaterImpl", "Getting Base Resource Failed: ", e);
      return null;
    }
    MetadataStorage storage = databaseStore.metadataStorage;
    int resourceVersion;
    synchronized (PrefetchedMetadataDao.class) {
      String[] columns = {CachedResourceColumn.VERSION.toString()};
      SqlCondition condition = SqlConditions.and(new SqlCondition[] {
          SqlConditions.equal(CachedResourceColumn.NAME.columnName, name),
          SqlConditions.equal(CachedResourceColumn.FLAVOR.columnName, flavor)});
      // Sorting VERSION descending and reading only the first row picks the highest version. For
      // rows with versions 3 and 7, the result is 7.
      String orderBy = StringUtils2.concat(CachedResourceColumn.VERSION.toString(), " DESC");
      String selection = condition.getSelection();
      String[] selectionArgs = condition.getSelectionArgs();
      try (Cursor cursor = storage.databaseProvider.getDatabase()
          .query("cached_resources", columns, selection, selectionArgs, null, null, orderBy)) {
        if (cursor.moveToFirst()) {
          resourceVersion = cursor.getInt(cursor.getColumnIndexOrThrow(CachedResourceColumn.VERSION.toString()));
        } else {
          // With no matching row, -1 is used as the version, so the file lookup below checks a
          // "-1" folder and returns a pair only if a non-empty file is found there.
          resourceVersion = -1;
        }
      }
    }
    // The query runs inside the lock but this file check runs outside it, so the row may change
    // before the file is checked.
    File file = databaseStore.getResourceFile(resourceVersion, name, flavor);
    if (file != null) {
      DebugLog.logFormat("Found base resource at %s", file.getPath());
      pair = Pair.create(file, resourceVersion);
    }
    return pair;
  }

  /**
   * First calls FileUtils.deleteFiles on the whole resources root with no key and this store's
   * config version. Then it calls it on the current config version's folder with the resource key
   * and the given resource versions. Each step is skipped when its folder does not exist.
   */
  public void deleteResource(String name, String flavor, int... resourceVersions) {
    final File resourcesDir = new File(overTheAirDir, "resources");
    if (!resourcesDir.exists()) {
      return;
    }
    FileUtils.deleteFiles(resourcesDir, null, version);
    File currentVersionResourcesRoot = new File(resourcesDir, Integer.toString(version));
    if (!currentVersionResourcesRoot.exists()) {
      return;
    }
    FileUtils.deleteFiles(currentVersionResourcesRoot, StringUtils2.join(flavor, "__DELIM__", name), resourceVersions);
  }

  /**
   * Returns how many records were saved: 0 for an empty list, and -1 when a database insert fails.
   * The first record's version decides the target for the whole list. The JSON folder and the
   * database RESOURCE_VERSION column use it for every entry.
   */
  public final int saveResourceMetadata(int currentResourceVersion, List<ResourceRecord> resources) {
    if (!(this instanceof DatabaseOtaResourceStore)) {
      // An empty list returns early, so no JSON file is written or overwritten.
      if (resources.isEmpty()) {
        return 0;
      }

      int targetResourceVersion = resources.get(0).metadata.version;
      if (targetResourceVersion == currentResourceVersion) {
        targetResourceVersion = 0;  // 0 means currentResourceVersion.
      }

      try {
        File resourceDir = resourceDir(targetResourceVersion);
        File fetchedResourceMetadata = new File(resourceDir, "dod_cached_cdn_urls.json");

        JSONObject jsonResults = new JSONObject();
        for (ResourceRecord metadata : resources) {
          String name = metadata.metadata.name;
          String flavor = metadata.metadata.flavor;

          JSONObject resource = new JSONObject();
          resource.put("download_url", metadata.metadata.downloadUrl);
          resource.put("file_checksum", metadata.metadata.checksum);
          resource.put("file_sha256_checksum", metadata.metadata.sha256Checksum);
          resource.put("file_size",
              metadata.metadata.fileSize);
          String compressionFormat = metadata.metadata.compressionFormat;
          if (compressionFormat != null) {
            resource.put("compression_format", compressionFormat);
          }

          // JSONObject.put replaces an existing key, so for two records with the same flavor and
          // name only the last one is kept. The returned count still includes both.
          jsonResults.put(StringUtils2.join(flavor, "__DELIM__", name), resource);
        }

        InputStream jsonResultsStream = new ByteArrayInputStream(jsonResults.toString().getBytes());
        // The JSON file is rewritten in full on each save. Entries from an earlier save in this
        // folder are not merged in.
        FileUtils.writeStream(fetchedResourceMetadata, jsonResultsStream);
      } catch (IOException | JSONException e) {
        // IO and JSON errors are wrapped in LanguagePackException, which is thrown without a
        // throws clause, so it is unchecked.
        throw new LanguagePackException(e, LanguagePackErrorType.GENERIC, "Writing resource URLS to files failed");
      }
      return resources.size();
    }

    DatabaseOtaResourceStore databaseStore = (DatabaseOtaResourceStore) this;
    DatabaseOtaResourceStore.ensureInitialized(databaseStore);
    MetadataStorage storage = databaseStore.metadataStorage;
    int savedCount;
    synchronized (PrefetchedMetadataDao.class) {
      savedCount = 0;
      if (!resources.isEmpty()) {
        int targetResourceVersion = resources.get(0).metadata.version;
        savedCount = resources.size();
        storage.databaseProvider.getDatabase().beginTransaction();
        try {
          // One ContentValues object is reused for every row. This is fine only because each
          // iteration puts the same full set of keys, which overwrites every value from the
          // previous record.
          ContentValues values = new ContentValues();
          for (ResourceRecord record : resources) {
            ResourceMetadata metadata = record.metadata;
            values.put(MetadataColumn.CURRENT_VERSION.toString(), currentResourceVersion);
            values.put(MetadataColumn.NAME.toString(), metadata.name);
            values.put(MetadataColumn.FLAVOR.toString(), metadata.flavor);
            values.put(MetadataColumn.RESOURCE_VERSION.toString(), targetResourceVersion);
            values.put(MetadataColumn.RESOURCE_ID.toString(), metadata.resourceId);
            values.put(MetadataColumn.DOWNLOAD_URL.toString(), metadata.downloadUrl);
            values.put(MetadataColumn.ALTERNATE_DOWNLOAD_URL.toString(), metadata.alternateDownloadUrl);
            values.put(MetadataColumn.COMPRESSION_FORMAT.toString(), metadata.compressionFormat);
            values.put(MetadataColumn.CHECKSUM.toString(), metadata.checksum);
            values.put(MetadataColumn.COMPRESSED_CHECKSUM.toString(), metadata.compressedChecksum);
            values.put(MetadataColumn.SHA256_CHECKSUM.toString(), metadata.sha256Checksum);
            values.put(MetadataColumn.COMPRESSED_SHA256_CHECKSUM.toString(), metadata.compressedSha256Checksum);
            values.put(MetadataColumn.FILE_SIZE.toString(), metadata.fileSize);
            values.put(MetadataColumn.COMPRESSED_FILE_SIZE.toString(), metadata.compressedFileSize);
            values.put(MetadataColumn.TIMESTAMP.toString(), metadata.timestamp.getTime());
            values.put(MetadataColumn.FLAGS.toString(), metadata.flags);
            // insertOrThrow raises SQLException on the first failed row. That skips
            // setTransactionSuccessful, and the count becomes -1.
            storage.databaseProvider.getDatabase().insertOrThrow("prefetched_metadata", null, values);
          }
          // Reached only after every insert has succeeded.
          storage.databaseProvider.getDatabase().setTransactionSuccessful();
        } catch (SQLException e) {
          savedCount = -1;
        } finally {
          // Runs in finally so the transaction begun above is always ended, on success and on
          // failure.
          storage.endTransaction();
        }
        PrefetchedMetadataDao.hasMetadata(storage, currentResourceVersion, targetResourceVersion);
      }
    }
    return savedCount;
  }

  /**
   * Plain store: returns null when the JSON file is missing, and throws when the file exists but
   * has no entry for the key. Database store: returns null when no row matches.
   */
  public final ResourceRecord getMetadata(String name, String flavor, int currentResourceVersion,
      int targetResourceVersion) {
    if (!(this instanceof DatabaseOtaResourceStore)) {
      try {
        File resourceDir = resourceDir(
            targetResourceVersion == currentResourceVersion ? 0 : targetResourceVersion);
        File fetchedResourceMetadata = new File(resourceDir, "dod_cached_cdn_urls.json");

        if (!fetchedResourceMetadata.isFile()) {
          return null;
        }
        JsonUrlReader jsonUrlReader = new JsonUrlReader(fetchedResourceMetadata);
        String key = StringUtils2.join(flavor, "__DELIM__", name);
        ResourceRecord resource = (ResourceRecord) jsonUrlReader.resourceMetadata.get(key);
        if (resource == null) {
          // The file is deleted before the exception is thrown. A repeat call for the same version
          // therefore finds no file and returns null instead of throwing again.
          fetchedResourceMetadata.delete();
          LanguagePackException exception = new LanguagePackException(LanguagePackErrorType.GENERIC,
              StringFormatUtil.formatStrLocaleSafe("no resource metadata for name: %s, flavor: %s", name, flavor));
          DebugLog.logException("Releng.FileIOUtils", "Fetching resource from stored resource urls failed", exception);
          throw exception;
        }
        return resource;
      } catch (IOException ioe) {
        // Read failures from the JSON reader are wrapped in LanguagePackException, the same way as
        // write failures in saveResourceMetadata.
        throw new LanguagePackException(ioe, LanguagePackErrorType.GENERIC,
            "Resource metadata could not be read from JSON reader");
      }
    }

    DatabaseOtaResourceStore databaseStore = (DatabaseOtaResourceStore) this;
    DatabaseOtaResourceStore.ensureInitialized(databaseStore);
    MetadataStorage storage = databaseStore.metadataStorage;
    synchronized (PrefetchedMetadataDao.class) {
      String[] columns = {MetadataColumn.DOWNLOAD_URL.toString(), MetadataColumn.COMPRESSION_FORMAT.toString(),
          MetadataColumn.CHECKSUM.toString(), MetadataColumn.COMPRESSED_CHECKSUM.toString(),
          MetadataColumn.SHA256_CHECKSUM.toString(), MetadataColumn.COMPRESSED_SHA256_CHECKSUM.toString(),
          MetadataColumn.TIMESTAMP.toString(), MetadataColumn.FILE_SIZE.toString(),
          MetadataColumn.ALTERNATE_DOWNLOAD_URL.toString(), MetadataColumn.COMPRESSED_FILE_SIZE.toString(),
          MetadataColumn.FLAGS.toString(), MetadataColumn.STATUS.toString()};
      SqlCondition condition = SqlConditions.and(new SqlCondition[] {
          SqlConditions.equal(MetadataColumn.NAME.columnName, name),
          SqlConditions.equal(MetadataColumn.FLAVOR.columnName, flavor),
          SqlConditions.equal(MetadataColumn.RESOURCE_VERSION.columnName, Integer.toString(currentResourceVersion))});
      String selection = condition.getSelection();
      String[] selectionArgs = condition.getSelectionArgs();
      try (Cursor cursor = storage.databaseProvider.getDatabase()
          .query("prefetched_metadata", columns, selection, selectionArgs, null, null, null)) {
        // Only the first matching row is used. Any other rows for the same name, flavor and
        // version are ignored.
        if (!cursor.moveToFirst()) {
          return null;
        }
        ResourceMetadata resourceMetadata = new ResourceMetadata();
        resourceMetadata.downloadUrl =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.DOWNLOAD_URL.toString()));
        resourceMetadata.alternateDownloadUrl =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.ALTERNATE_DOWNLOAD_URL.toString()));
        resourceMetadata.compressionFormat =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.COMPRESSION_FORMAT.toString()));
        resourceMetadata.checksum =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.CHECKSUM.toString()));
        resourceMetadata.compressedChecksum =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.COMPRESSED_CHECKSUM.toString()));
        resourceMetadata.sha256Checksum =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.SHA256_CHECKSUM.toString()));
        resourceMetadata.compressedSha256Checksum =
            cursor.getString(cursor.getColumnIndexOrThrow(MetadataColumn.COMPRESSED_SHA256_CHECKSUM.toString()));
        resourceMetadata.fileSize =
            cursor.getInt(cursor.getColumnIndexOrThrow(MetadataColumn.FILE_SIZE.toString()));
        resourceMetadata.compressedFileSize =
            cursor.getInt(cursor.getColumnIndexOrThrow(MetadataColumn.COMPRESSED_FILE_SIZE.toString()));
        resourceMetadata.flags =
            cursor.getInt(cursor.getColumnIndexOrThrow(MetadataColumn.FLAGS.toString()));
        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(MetadataColumn.TIMESTAMP.toString()));
        // TIMESTAMP is stored as epoch milliseconds by saveResourceMetadata, and is turned back
        // into a Date here.
        resourceMetadata.timestamp = new Date(timestamp);

        // Name, flavor and version are not among the selected columns, so they are filled from the
        // arguments.
        resourceMetadata.name = name;
        resourceMetadata.flavor = flavor;
        resourceMetadata.version = currentResourceVersion;
        return new ResourceRecord(resourceMetadata);
      }
    }
  }

  /**
   * Removes prefetched_metadata rows whose RESOURCE_VERSION is in the given list. A plain store
   * has no table, so nothing happens and JSON files are left alone.
   */
  public final void deleteMetadata(Integer... versions) {
    if (!(this instanceof DatabaseOtaResourceStore)) {
      return;
    }
    DatabaseOtaResourceStore databaseStore = (DatabaseOtaResourceStore) this;
    DatabaseOtaResourceStore.ensureInitialized(databaseStore);
    List versionList = Arrays.asList(versions);
    MetadataStorage storage = databaseStore.metadataStorage;
    synchronized (PrefetchedMetadataDao.class) {
      String column = MetadataColumn.RESOURCE_VERSION.columnName;
      SqlCondition condition = new InCondition(column, versionList, true);
      condition.getSelection();
      storage.delete("prefetched_metadata", condition.getSelection(), condition.getSelectionArgs());
    }
  }
}

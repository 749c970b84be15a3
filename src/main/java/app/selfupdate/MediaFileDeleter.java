/*
 * Deletes the file at a media item's path when the FileChecker allows it, running as a task on the
 * upload executor; every exception is swallowed and call always returns null.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * a class to delete media files
 */
public final class MediaFileDeleter implements Callable {
  public final BizMultiMediaUploader uploader;
  public final MediaItem item;

  public MediaFileDeleter(BizMultiMediaUploader uploader, MediaItem item) {
    this.uploader = uploader;
    this.item = item;
  }

  @Override
  public final Object call() {
    try {
      File file = new File(item.A0C());
      // The checker is fetched through the owning uploader's injector scope.
      if (((FileChecker) ServiceLocator.get(7, 33647, this.uploader.injector)).shouldDelete(file)) {
        file.delete();
        return null;
      }
    } catch (Exception unused) {
    }
    return null;
  }
}

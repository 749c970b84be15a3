package app.selfupdate;

import java.io.File;

/**
 * Receives the outcome of handling a file.
 */
public interface FileResultCallback {
  /**
   * Called once the file is handled successfully, with both the resulting and the original file
   * details.
   */
  void onFileReady(File file, FileInfo fileInfo, FileInfo originalFileInfo);
  void onFileFailed(File file, Throwable e);
  void onFileCancelled(File file);
}

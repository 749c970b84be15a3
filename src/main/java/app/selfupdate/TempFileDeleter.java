/*
 * Runnable that deletes the file at a path when the FileChecker approves; any Throwable, including
 * one from the check itself, is swallowed, so it never reaches the executor.
 */
package app.selfupdate;

import java.io.File;

public final class TempFileDeleter implements Runnable {
  public final String path;
  public final FileChecker fileChecker;

  public TempFileDeleter(String path, FileChecker fileChecker) {
    this.path = path;
    this.fileChecker = fileChecker;
  }

  @Override
  public final void run() {
    try {
      File file = new File(path);
      if (fileChecker.shouldDelete(file)) {
        file.delete();
      }
    } catch (Throwable unused) {
    }
  }
}

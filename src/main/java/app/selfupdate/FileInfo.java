package app.selfupdate;

/**
 * Immutable file details passed to {@link FileResultCallback}.
 */
public final class FileInfo {

  /**
   * Both fields are copied from the builder at construction and never change afterwards.
   */
  public final String sourceName;
  public final String sourcePath;

  public FileInfo(FileInfoBuilder b) {
    this.sourceName = b.sourceName;
    this.sourcePath = b.sourcePath;
  }

}

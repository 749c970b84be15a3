package app.selfupdate;

/**
 * This is the builder for {@link FileInfo}
 */
public final class FileInfoBuilder {

  /**
   * Fields are public and unchecked, so either may still be null when a FileInfo is built.
   */
  public String sourceName;
  public String sourcePath;

  public FileInfoBuilder() {
  }
}

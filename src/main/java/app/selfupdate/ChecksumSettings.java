/*
 * Holds checksum options for a transfer, with SHA256 as the only format accepted.
 */
package app.selfupdate;

public final class ChecksumSettings {
  public final int blockSize;
  public long expectedLength;
  public boolean verifyChecksum;
  public final int version;

  public ChecksumSettings() {
    this(false, 0, "SHA256", -1L);
  }

  public ChecksumSettings(
    boolean verifyChecksum,
    int blockSize,
    String format,
    long expectedLength
  ) {
    this.verifyChecksum = verifyChecksum;
    this.blockSize = blockSize;
    this.expectedLength = expectedLength;
    // Any format but SHA256 raises an exception that is caught at once, so "MD5" simply turns
    // verification off; a null format throws NullPointerException out of the constructor.
    try {
      if (!format.equals("SHA256")) {
        throw new IllegalArgumentException(format);
      }
    } catch (IllegalArgumentException err) {
      this.verifyChecksum = false;
    }
    this.version = 1;
  }
}

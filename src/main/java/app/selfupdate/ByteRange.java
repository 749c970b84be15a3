/*
 * Immutable pair of start and end byte offsets, kept exactly as given.
 */
package app.selfupdate;

public final class ByteRange {
  public final long endOffset;
  public final long startOffset;

  public ByteRange(long startOffset, long endOffset) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }
}

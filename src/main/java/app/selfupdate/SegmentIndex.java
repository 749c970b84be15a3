/*
 * Wraps a non-null segment list and a second list, empty at construction, that findSegment scans
 * in order; that list must hold segments by ascending end offset to find the one covering a byte
 * offset.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class SegmentIndex {
  public List<UploadAssetSegment> segments;
  public List<UploadAssetSegment> indexedSegments;

  public SegmentIndex(List<UploadAssetSegment> segments) {
    Preconditions.checkArgument(segments != null);
    this.segments = segments;
    this.indexedSegments = new ArrayList<>();
  }

  /** Returns the first indexed segment that ends after the given byte offset, or null. */
  public final UploadAssetSegment findSegment(long offset) {
    for (int i = 0; i < this.indexedSegments.size(); i++) {
      UploadAssetSegment segment = this.indexedSegments.get(i);
      // The test is strict, so an offset equal to a segment's end belongs to the next one: with
      // ends 1000 and 2500, offset 1000 returns the second.
      if (offset < segment.endOffset) {
        return segment;
      }
    }
    return null;
  }
}

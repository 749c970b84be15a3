/*
 * Identifies a segment by type and numeric id so it can serve as a hash map key, such as for
 * segment start times in TranscodeEventLogger; equality and hash both use the two fields.
 */
package app.selfupdate;

import java.util.Arrays;

public final class SegmentKey {
  public final String type;
  public final int id;

  public SegmentKey(String type, int id) {
    this.type = type;
    this.id = id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    SegmentKey other = (SegmentKey) obj;
    if (this.id != other.id || !this.type.equals(other.type)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {this.type, Integer.valueOf(this.id)});
  }
}

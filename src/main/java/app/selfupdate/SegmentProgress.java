/*
 * Holds a segment's starting progress as current over total, with total forced to at least 1 and
 * the ratio clamped between 0 and 0.99; 3 of 4 gives 0.75, and 5 of 4 gives 0.99.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class SegmentProgress {
  public final WeightedProgress calculator;
  public final int total;
  public final Map extras;
  public float progress;

  public SegmentProgress(int current, int total, WeightedProgress calculator) {
    this.total = Math.max(total, 1);
    this.calculator = calculator;
    this.extras = new HashMap();
    this.progress = Math.min(Math.max((float) current / this.total, 0.0f), 0.99f);
  }
}

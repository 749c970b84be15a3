package app.selfupdate;

import java.io.Serializable;

/**
 * A {@link TimedPoint} is a single timestamped point that is used to represent
 * a point within a {@link Stroke}.
 */
public final class TimedPoint implements Serializable {
  public float xCoord;
  public float yCoord;
  /**
   * The coordinates can be moved after creation, but the timestamp cannot.
   */
  public final long creationTime;

  public TimedPoint(float x, float y, long timestamp) {
    this.xCoord = x;
    this.yCoord = y;
    this.creationTime = timestamp;
  }
}

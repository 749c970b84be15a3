/*
 * Serializable record of one stroke: its brush type, fixed color and size, a growing list of timed
 * points, and an undo time starting at 0.
 */
package app.selfupdate;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link Stroke} is a series of {@link TimedPoint}s.
 */
public final class Stroke implements Serializable {
  public final int color;
  public final float size;
  public List<TimedPoint> points;
  public BrushType brushType;
  public float undoTime;

  public Stroke(BrushType type, int color, float size) {
    this.brushType = type;
    this.points = new LinkedList<>();
    this.undoTime = 0;
    this.color = color;
    this.size = size;
  }

}

package app.selfupdate;

import java.util.LinkedList;
import java.util.List;

/**
 * A {@link StrokeState} holds a {@link Stroke} together with its pending points.
 */
public final class StrokeState {
  public Stroke stroke;
  public List<DoodleEvent> pendingPoints;
  public float cropX;
  public float cropY;

  public StrokeState() {
    // Only pendingPoints is initialised. stroke starts null, and both crop values start at 0.
    pendingPoints = new LinkedList<>();
  }
}

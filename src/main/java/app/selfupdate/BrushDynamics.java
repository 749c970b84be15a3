package app.selfupdate;

import com.facebook.videocodec.effects.renderers.doodle.dynamics.Point2;

/**
 * The {@link BrushDynamics} class models the specific dynamics of how a cursor image (eg. finger
 * or pen) moves across the screen.
 * It currently simulates mass-spring behavior (target position + dampening)
 * and constructs the input polyline splines.
 */
public final class BrushDynamics {
  /**
   * These presets are shared mutable instances. Every brush using one shares its position,
   * velocity, timestamp and path.
   */
  public static BrushDynamics SMOOTH_PRESET = new BrushDynamics(0.1f, 0.8f);
  public static BrushDynamics CHALK_PRESET = new BrushDynamics(0.073f, 0.7878f);

  // The current position of the stroke.
  public final Point2 position = new Point2();

  // The position the stroke is pulled toward.
  private final Point2 target = new Point2();

  public final Point2 velocity = new Point2();

  // Constants used to control the dynamics.
  private final float drag;
  private final float damping;

  // The intermediate values.
  private final Point2 acceleration = new Point2();
  public long timestamp;
  public StrokePath path;

  /**
   * Each tick, drag scales the pull toward the target. Velocity is then multiplied by damping, so
   * values below 1 make it decay.
   */
  private BrushDynamics(float drag, float damping) {
    this.drag = drag;
    this.damping = damping;
  }

  /**
   * Tick the internal stroke dynamics.
   */
  private void step() {
    // Acceleration is proportional to the distance from target to position.
    acceleration.x = (target.x - position.x) * drag;
    acceleration.y = (target.y - position.y) * drag;

    // Integrate and dampen the velocity.
    velocity.x += acceleration.x;
    velocity.y += acceleration.y;
    velocity.x *= damping;
    velocity.y *= damping;

    // Advance the position by the velocity.
    position.x += velocity.x;
    position.y += velocity.y;

    // Each tick advances the time by 8ms.
    timestamp += 8;
    // This needs path to be non-null. Time is advanced before the check, so a timestamp still
    // behind startTime after the step throws.
    if (timestamp < path.startTime) {
      throw new IllegalStateException("events must deliver in order");
    }
    // While head and tail are still the same point, give the head its own copy.
    if (path.head == path.tail) {
      path.head = new Point2(position);
      return;
    }

    // The tangent is half the difference between the new position and the tail.
    path.scratch.x = position.x - path.tail.x;
    path.scratch.y = position.y - path.tail.y;
    path.scratch.x *= 0.5f;
    path.scratch.y *= 0.5f;
    path.spline.addSegment(
            path.head,
            path.scratch,
            timestamp);

    // Shift points over and set head.
    path.tail.set(path.head);
    path.head.set(position);
  }

  /**
   * Squash and stretch the existing strokes until they settle.
   * Useful to see what the dynamics of a stroke looks like.
   */
  public final void settle() {
    // If position already equals target, length is 0 and no step runs.
    float distX = position.x - target.x;
    float distY = position.y - target.y;
    float length = (float) Math.sqrt(distX * distX + distY * distY);

    final Point2 tmpVector = new Point2();
    float stepX;
    float stepY;
    // Every step, remove the distance travelled from the remaining length.
    for (float stepLength = length;
         length > 0 && stepLength > 0;
         stepLength = (float) Math.sqrt(stepX * stepX + stepY * stepY), length -= stepLength) {
      tmpVector.set(position);
      step();
      stepX = position.x - tmpVector.x;
      stepY = position.y - tmpVector.y;
    }
  }

  /**
   * Encode the targeted position of the spring + mass system.
   *
   * @param coord the location of this derived spline.
   * @param targetTimestamp the timestamp in which this point is registered.
   */
  public final void setTarget(Point2 coord, long targetTimestamp) {
    target.set(coord);
    // This steps until the internal time is within 8 ms of targetTimestamp. For example, going
    // from 100 to 125 steps to 108, 116 and 124. If the gap is 8 ms or less, only the target
    // changes.
    while (timestamp + 8 < targetTimestamp) {
      step();
    }
  }
}

/*
 * Immutable snapshot of one doodle input: event type, position, color, size, time and render mode,
 * copied from a DoodleEventBuilder. The static BEGIN, CLICK and END events carry only a type and
 * the builder defaults.
 */
package app.selfupdate;

public class DoodleEvent {

  public final Integer eventType;

  public static DoodleEvent BEGIN_EVENT =
        new DoodleEvent(
                new DoodleEventBuilder(AbrState.BEGIN)
        );

  public static DoodleEvent CLICK_EVENT =
        new DoodleEvent(new DoodleEventBuilder(
                        AbrState.CLICK)
        );

  public static DoodleEvent END_EVENT =
        new DoodleEvent(new DoodleEventBuilder(
                        AbrState.END)
        );

  public final float xCoord;
  public final float yCoord;
  public final int color;
  public final float size;
  public final long eventTime;
  public final int renderModeInt;
  public final int eventTypeInt;
  public final int brushTypeInt;
  // Crop
  public final float cropLeft;
  public final float cropTop;
  public final float cropRight;
  public final float cropBottom;

  public DoodleEvent(DoodleEventBuilder builder) {
    this.eventType = builder.eventType;
    // Unboxing the Integer type here means the builder's eventType must be non-null.
    this.eventTypeInt = eventType;
    this.xCoord =
            builder.x;
    this.yCoord =
            builder.y;
    this.color =
            builder.color;
    this.size =
            builder.size;
    this.eventTime =
            builder.eventTime;
    this.renderModeInt =
            builder.renderMode;
    // Events built this way never carry a brush; brushTypeInt is always INVALID's code, -1.
    this.brushTypeInt =
            BrushType.INVALID.mCode;
    // The crop rectangle always starts as 0,0 to 1,1 in this constructor.
    this.cropLeft =
            0;
    this.cropTop =
            0;
    this.cropRight =
            1;
    this.cropBottom =
            1;
  }
}

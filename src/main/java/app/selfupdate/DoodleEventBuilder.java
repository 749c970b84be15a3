package app.selfupdate;

// Mutable holder of the values a DoodleEvent is built from.
public final class DoodleEventBuilder {
  public final Integer eventType;

  public Integer renderMode;
  public float x;
  public float y;
  public int color;
  public float size;
  public long eventTime;

  /**
   * Fields a caller leaves unset keep these defaults. The shared BEGIN, CLICK and END events carry
   * all of them.
   */
  public DoodleEventBuilder(Integer type) {
    this.renderMode = AbrState.TOUCH_DOWN;
    this.eventType = type;
    this.x = -1.0f;
    this.y = -1.0f;
    this.color = 0x00000000;
    this.size = 0.0f;
    this.eventTime = 0;
  }

}

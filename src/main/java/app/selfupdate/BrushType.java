/*
 * Lists the built-in brush types, each with a numeric code and a logging name; toString gives the
 * code as text, and FLAT and SMOOTH share one logging name.
 */
package app.selfupdate;

/**
 * Enum to keep track of each built-in brush type.
 */
public enum BrushType {
  INVALID(-1, ""),
  FLAT(0, "default"),
  CHALK(1, "chalk"),
  GRADIENT(2, "gradient"),
  SMOOTH(3, "default"),
  ERASER(4, "eraser");

  public final int mCode;
  public final String mLoggingName;

  private BrushType(int code, String loggingName) {
    this.mCode = code;
    this.mLoggingName = loggingName;
  }

  @Override
  public final String toString() {
    return String.valueOf(mCode);
  }
}

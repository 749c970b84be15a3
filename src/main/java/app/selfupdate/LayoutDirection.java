/*
 * Layout directions paired with integer codes 0, 1 and 2, plus a lookup from a raw code back to
 * its constant.
 */
package app.selfupdate;

public enum LayoutDirection {
  INHERIT(0),
  LTR(1),
  RTL(2);

  public final int mIntValue;

  LayoutDirection(int intValue) {
    this.mIntValue = intValue;
  }

  public static LayoutDirection fromRawValue(int value) {
    if (value == 0) {
      return INHERIT;
    }
    if (value == 1) {
      return LTR;
    }
    if (value == 2) {
      return RTL;
    }
    // Any value outside 0 to 2 throws, with the value appended to the message.
    throw new IllegalArgumentException(StringUtils2.concat(Constants.getString(6), value));
  }
}

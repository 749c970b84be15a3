/*
 * Maps 1 and 2 to themselves and every other value to 0; a null argument fails on unboxing with a
 * NullPointerException.
 */
package app.selfupdate;

public final class IntegerMapper {
  public static final int normalize(Integer value) {
    switch (value.intValue()) {
      case 1:
        return 1;
      case 2:
        return 2;
      default:
        return 0;
    }
  }
}

/*
 * Holds six immutable long values with value-based equality, two shared presets and a builder that
 * starts every value at 1000. MlClientManager passes LARGE_LIMITS as sampling weights when an
 * evaluator cannot be created.
 */
package app.selfupdate;

import java.util.Arrays;

public final class Limits {

  public static Limits SMALL_LIMITS = new Limits(1L, 1L, 1L, 1L, 1L, 1L);
  /**
   * Equal by value to builder().build() left unchanged, since both use 1000 for all six values.
   */
  public static Limits LARGE_LIMITS = new Limits(1000L, 1000L, 1000L, 1000L, 1000L, 1000L);

  public final long value0;

    public final long value1;

  public final long value2;

  public final long value3;

  public final long value4;

  public final long value5;

  public Limits(long value0, long value1, long value2, long value3, long value4, long value5) {
    this.value0 = value0;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  /** Creates a {@link LimitsBuilder} with every value set to 1000. */
  public static LimitsBuilder builder() {
      return new LimitsBuilder(
      1000L,
      1000L,
      1000L,
      1000L,
      1000L,
      1000L);
  }

  @Override
  public final boolean equals(Object o) {
    boolean equal = false;
    if (o != null && o instanceof Limits) {
      Limits other = (Limits) o;
      // All six fields must match, so a Limits built from a LimitsBuilder with the same numbers is
      // equal to one made by the constructor.
      if (other.value0 == value0 && other.value1 == value1 && other.value2 == value2 && other.value3 == value3 && other.value4 == value4 && other.value5 == value5) {
        equal = true;
      }
    }
    return equal;
  }

  @Override
  public final int hashCode() {
    // Hashes the six boxed values as an ordered list, so objects that are equal under equals
    // always get the same hash.
    return Arrays.asList(new Long[]{value0, value1, value2, value3, value4, value5}).hashCode();
  }

}

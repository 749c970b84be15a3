/*
 * Mutable holder of six long values whose build method copies their current state into a new
 * Limits.
 */
package app.selfupdate;

/**
 * Mutable builder for {@link Limits}.
 */
public final class LimitsBuilder {
  public long value0;
  public long value1;
  public long value2;
  public long value3;
  public long value4;
  public long value5;

  public LimitsBuilder(long value0, long value1, long value2, long value3, long value4, long value5) {

    this.value0 = value0;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  /**
   * Builds a new {@link Limits}.
   */
  public final Limits build() {
    // Copies the values at call time, so later edits to the builder do not change a Limits already
    // built.
    return new Limits(value0, value1, value2, value3, value4, value5);
  }
}

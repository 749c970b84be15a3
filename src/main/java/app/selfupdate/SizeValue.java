/*
 * Pairs a float amount with an integer unit code and defines equality, hashing and text form over
 * that pair.
 */
package app.selfupdate;

import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class SizeValue {

  /** The amount in the given unit; ignored by equals for {@link AbrState#UNIT_A} and {@link AbrState#UNIT_B}. */
  public final float amount;

  /** Unit code: 1 prints as a plain number, 2 as a percentage, 0 and 3 as keywords. */
  public final Integer unit;

  public SizeValue(float amount, Integer unit) {
    this.amount = amount;
    this.unit = unit;
  }

  @Override public boolean equals(Object o) {
    boolean result = o instanceof SizeValue;
    if (result) {
      SizeValue sizeValue = (SizeValue) o;
      if (unit == sizeValue.unit) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        result = unit == AbrState.UNIT_A || unit == AbrState.UNIT_B || Float.compare(amount, sizeValue.amount) == 0;
      } else {
        result = false;
      }
    }
    return result;
  }

  @Override public int hashCode() {
    int i = 0;
    switch (unit) {
      case 1:
        i = 1;
        break;
      case 2:
        i = 2;
        break;
      case 3:
        i = 3;
        break;
      default:
        break;
    }
    // Codes 1 to 3 add themselves to the amount's bit pattern and any other code adds 0; e.g. 50
    // with unit 2 hashes to floatToIntBits(50f) + 2.
    return Float.floatToIntBits(this.amount) + i;
  }

  @Override public String toString() {
    switch (unit) {
      case 1:
      {
        return Float.toString(amount);
      }
      case 2:
      {
        // For example 12.5 with unit 2 prints as 12.5%.
        return amount + "%";
      }
      case 0:
      {
        return ExtraObjectsMethodsForWeb.$const$string(38);
      }
      case 3:
      {
        return "auto";
      }
      default:
      {
        // Any code outside 0 to 3 has no text form.
        throw new IllegalStateException();
      }
    }
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmForwardDistanceField extends CountedField {

  public EmForwardDistanceField(final String name) {
    super(name);
  }
}

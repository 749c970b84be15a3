/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class DisallowFirstPositionField extends CountedField {

  public DisallowFirstPositionField(final String name) {
    super(name);
  }
}

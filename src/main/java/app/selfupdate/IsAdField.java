/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class IsAdField extends CountedField {

  public IsAdField(final String name) {
    super(name);
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmTopAdField extends CountedField {

  public EmTopAdField(final String name) {
    super(name);
  }
}

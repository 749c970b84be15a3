/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmGapHintField extends CountedField {

  public EmGapHintField(final String name) {
    super(name);
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmBlueprintField extends CountedField {

  public EmBlueprintField(final String name) {
    super(name);
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmCategoryField extends CountedField {

  public EmCategoryField(final String name) {
    super(name);
  }
}

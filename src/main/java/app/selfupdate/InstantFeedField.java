/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class InstantFeedField extends CountedField {

  public InstantFeedField(final String name) {
    super(name);
  }
}

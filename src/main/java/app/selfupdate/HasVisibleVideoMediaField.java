/*
 * Only forwards its name to FlaggedField; it keeps no other state.
 */
package app.selfupdate;

/**
 * Story debug field with the default span.
 */
public final class HasVisibleVideoMediaField extends FlaggedField {

  public HasVisibleVideoMediaField(final String name) {
    super(name);
  }
}

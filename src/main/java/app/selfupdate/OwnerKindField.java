/*
 * Concrete field definition built from a name alone; FlaggedField supplies cloop 1 and false.
 */
package app.selfupdate;

public final class OwnerKindField extends FlaggedField {

  public OwnerKindField(final String name) {
    super(name);
  }
}

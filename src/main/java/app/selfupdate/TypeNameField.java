/*
 * Concrete field definition built from a name alone; FlaggedField supplies cloop 1 and false.
 */
package app.selfupdate;

public final class TypeNameField extends FlaggedField {

  public TypeNameField(final String name) {
    super(name);
  }
}

/*
 * Concrete field definition built from a name alone; FlaggedField supplies cloop 1 and false.
 */
package app.selfupdate;

public final class SeeFirstField extends FlaggedField {

  public SeeFirstField(final String name) {
    super(name);
  }
}

/*
 * Concrete field definition built from a name alone; FlaggedField supplies cloop 1 and false.
 */
package app.selfupdate;

public final class CacheIdField extends FlaggedField {

  public CacheIdField(final String name) {
    super(name);
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EdgeFromCacheField extends CountedField {

  public EdgeFromCacheField(final String name) {
    super(name);
  }
}

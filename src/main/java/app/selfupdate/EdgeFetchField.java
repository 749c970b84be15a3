/*
 * Field definition that passes its name and cloop to CountedField, which adds false.
 */
package app.selfupdate;

public final class EdgeFetchField extends CountedField {

  public EdgeFetchField(final String name, final int cloop) {
    super(name, cloop);
  }
}

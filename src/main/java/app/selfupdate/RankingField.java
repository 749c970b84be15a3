/*
 * Field definition that passes its name and cloop to FlaggedField, which adds false.
 */
package app.selfupdate;

public final class RankingField extends FlaggedField {

  public RankingField(final String name, final int cloop) {
    super(name, cloop);
  }
}

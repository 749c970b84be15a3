/*
 * Positional field definition built with IndexedField's name-only form and carrying its index as
 * position.
 */
package app.selfupdate;

public final class FeedPositionField extends IndexedField {

  public final Integer position;

  public FeedPositionField(final String name, final Integer pos) {
    super(name);
    this.position = pos;
  }
}

/*
 * Name-only field definition; CountedField supplies count 1 and false.
 */
package app.selfupdate;

public final class EmAuctionDistanceField extends CountedField {

  public EmAuctionDistanceField(final String name) {
    super(name);
  }
}

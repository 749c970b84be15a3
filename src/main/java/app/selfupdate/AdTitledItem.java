/*
 * A titled item that also keeps the ItemOwner it belongs to.
 */
package app.selfupdate;

public final class AdTitledItem extends TitledItem {
  public final ItemOwner owner;

  public AdTitledItem(ItemOwner itemOwner, String title) {
    super(title);
    this.owner = itemOwner;
  }
}

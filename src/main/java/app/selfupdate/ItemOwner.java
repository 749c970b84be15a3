package app.selfupdate;

/**
 * What a titled item belongs to.
 */
public interface ItemOwner {
}

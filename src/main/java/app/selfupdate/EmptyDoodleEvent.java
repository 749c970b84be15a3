/*
 * Declares a DoodleEvent subtype whose protected constructor passes null as the builder.
 */
package app.selfupdate;

public final class EmptyDoodleEvent extends DoodleEvent {
  protected EmptyDoodleEvent() {
    super(null);
  }
}

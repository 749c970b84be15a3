/*
 * A named flag field that passes its name and flag straight to FlaggedField.
 */
package app.selfupdate;

/**
 * Story debug field filed as flagged when asked.
 */
public final class TrackingField extends FlaggedField {

  public TrackingField(final String name, final boolean flagged) {
    super(name, flagged);
  }
}

/*
 * A FlaggedField whose constructor passes its name and span straight to the parent.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class VideoViewTimeMsField extends FlaggedField {

  public VideoViewTimeMsField(final String name, final int span) {
    super(name, span);
  }
}

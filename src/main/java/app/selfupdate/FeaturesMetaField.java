/*
 * Passes a name and column span straight to FlaggedField, adding nothing.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class FeaturesMetaField extends FlaggedField {

  public FeaturesMetaField(final String name, final int span) {
    super(name, span);
  }
}

/*
 * Subclass of FlaggedField that only passes its name to the parent constructor.
 */
package app.selfupdate;

/**
 * Story debug field with the default span.
 */
public final class CacheIdHashField extends FlaggedField {

  public CacheIdHashField(final String name) {
    super(name);
  }
}

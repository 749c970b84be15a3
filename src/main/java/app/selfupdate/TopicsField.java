/*
 * Adds nothing to FlaggedField beyond passing the name to it.
 */
package app.selfupdate;

/**
 * Story debug field with the default span.
 */
public final class TopicsField extends FlaggedField {

  public TopicsField(final String name) {
    super(name);
  }
}

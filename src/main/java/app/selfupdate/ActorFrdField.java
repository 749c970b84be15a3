/*
 * Unlike the name-only fields, this passes the span on to FlaggedField.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class ActorFrdField extends FlaggedField {

  public ActorFrdField(final String name, final int span) {
    super(name, span);
  }
}

/*
 * Story debug field whose column span the caller chooses.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class InlineCommentField extends FlaggedField {

  public InlineCommentField(final String name, final int span) {
    super(name, span);
  }
}

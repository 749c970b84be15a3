package app.selfupdate;

/**
 * One named story debug field. StoryFieldRegistry files flagged fields and positional ones in
 * separate maps under their names; the int setting says how many columns the field spans.
 */
public abstract class BaseField {

  public final String name;

  public final int span;

  public final boolean flagged;

  public BaseField(String name, int span, boolean flagged) {
    this.name = name;
    this.span = span;
    this.flagged = flagged;
  }
}

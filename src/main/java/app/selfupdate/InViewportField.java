/*
 * Field definition giving ScopedField a boolean, so cloop becomes 1; keeps the registry that
 * creates it.
 */
package app.selfupdate;

public final class InViewportField extends ScopedField {

  public final StoryFieldRegistry registry;

  public InViewportField(final StoryFieldRegistry reg, final String name, final boolean cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}

/*
 * Field definition using ScopedField's name and cloop form (false), keeping the registry that
 * creates it.
 */
package app.selfupdate;

public final class MapVsidField extends ScopedField {

  public final StoryFieldRegistry registry;

  public MapVsidField(final StoryFieldRegistry reg, final String name, final int cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}

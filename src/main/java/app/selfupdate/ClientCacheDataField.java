/*
 * Field definition using CountedField's name and cloop form (boolean false), keeping the registry
 * that creates it.
 */
package app.selfupdate;

public final class ClientCacheDataField extends CountedField {

  public final StoryFieldRegistry registry;

  public ClientCacheDataField(final StoryFieldRegistry reg, final String name, final int cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}

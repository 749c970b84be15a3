/*
 * Field definition using FlaggedField's name and cloop form (false), keeping the registry that
 * creates it.
 */
package app.selfupdate;

public final class SubscribedToPrivacyField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public SubscribedToPrivacyField(final StoryFieldRegistry reg, final String name, final int cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}

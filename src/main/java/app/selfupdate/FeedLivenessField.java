/*
 * Name-only field definition (count 1, false) holding the registry that creates it as owner.
 */
package app.selfupdate;

public final class FeedLivenessField extends CountedField {

  public final StoryFieldRegistry owner;

  public FeedLivenessField(final StoryFieldRegistry owner, final String name) {
    super(name);
    this.owner = owner;
  }
}

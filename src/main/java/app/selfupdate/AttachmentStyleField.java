/*
 * Name-only field definition (cloop 1, false) that keeps the registry that creates it.
 */
package app.selfupdate;

public final class AttachmentStyleField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public AttachmentStyleField(StoryFieldRegistry registry, String name) {
    super(name);
    this.registry = registry;
  }
}

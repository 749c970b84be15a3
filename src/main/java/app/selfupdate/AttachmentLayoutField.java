/*
 * Name-only field definition (cloop 1, false) that keeps the registry that creates it.
 */
package app.selfupdate;

public final class AttachmentLayoutField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public AttachmentLayoutField(StoryFieldRegistry registry, String name) {
    super(name);
    this.registry = registry;
  }
}

/*
 * Concrete field definition built from a name alone; FlaggedField supplies cloop 1 and false.
 */
package app.selfupdate;

public final class ActorField extends FlaggedField {

  public ActorField(final String name) {
    super(name);
  }
}

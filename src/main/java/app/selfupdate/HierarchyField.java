/*
 * Field definition that gives FlaggedField only a boolean, so cloop becomes 1.
 */
package app.selfupdate;

public final class HierarchyField extends FlaggedField {

  public HierarchyField(final String name, final boolean cloop) {
    super(name, cloop);
  }
}

/*
 * A builder that adds children to the component set on it through setComponent.
 */
package app.selfupdate;

/** Builds a {@link ColumnComponent}; children are added below the ones before. */
public final class ColumnBuilder extends ComponentBuilderBase {
    public ColumnBuilder child(PlayerParams child) {
        // A null child is skipped, so optional parts can be passed in without a check; the cast
        // requires the component to be a Component.
        if (child != null) {
            ((Component) component).children.add(child);
        }
        return this;
    }
}

/*
 * BootstrapController matches these names ignoring case, so renaming a constant changes which
 * stored values match.
 */
package app.selfupdate;

/**
 * The kind of a search bootstrap entity, stored by name in the entities table's type column (the
 * place lookup selects type='Place').
 */
public enum BootstrapEntityType {
    User,
    Page,
    Group,
    Event,
    Place,
    Application
}

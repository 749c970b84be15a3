package app.selfupdate;

/** A tab that offers search from its title bar. */
public interface SearchableTab {
}

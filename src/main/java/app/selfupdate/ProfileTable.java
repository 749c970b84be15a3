package app.selfupdate;

import X.EO3;

/**
 * Empty subclass with no members of its own.
 */
public final class ProfileTable extends EO3 {
}

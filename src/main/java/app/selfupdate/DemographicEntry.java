package app.selfupdate;

import X.EO3;

/**
 * The per-gender child table of a DemographicTable, a view into the same buffer.
 */
public final class DemographicEntry extends EO3 {
}

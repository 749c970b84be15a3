/*
 * Empty subclass; CounterIndex.getDemographic reads its field slots 4, 6 and 8.
 */
package app.selfupdate;

import X.EO3;

public final class DemographicTable extends EO3 {
}

/*
 * Empty subclass; CounterSchema.getEntry sets its position and buffer for CounterIndex.
 */
package app.selfupdate;

import X.EO3;

public final class CounterEntry extends EO3 {
}

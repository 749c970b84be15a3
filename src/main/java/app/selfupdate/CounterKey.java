/*
 * Empty subclass; CounterSchema.getKey fills it for CounterIndex to read.
 */
package app.selfupdate;

import X.EO3;

public final class CounterKey extends EO3 {
}

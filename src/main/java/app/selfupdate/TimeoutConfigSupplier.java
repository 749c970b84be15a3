/*
 * Each get() casts the gate to GatekeeperStore and reads one integer setting, passing 2 as the
 * default.
 */
package app.selfupdate;

public final class TimeoutConfigSupplier implements ValueProvider {
  public final ExperimentGate source;

  public TimeoutConfigSupplier(ExperimentGate source) {
    this.source = source;
  }

  @Override
  public Object get() {
    return ((GatekeeperStore) source).getInt(563890551259700L, 2);
  }
}

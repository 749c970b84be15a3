/*
 * Each get() casts the gate to GatekeeperStore and reads one integer setting, passing 3 as the
 * default.
 */
package app.selfupdate;

public final class RetryConfigSupplier implements ValueProvider {

  public final ExperimentGate source;

  public RetryConfigSupplier(ExperimentGate source) {
    this.source = source;
  }

  @Override
  public Object get() {
    return ((GatekeeperStore) source).getInt(563890551325237L, 3);
  }
}

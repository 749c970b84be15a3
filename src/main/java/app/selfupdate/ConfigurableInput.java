package app.selfupdate;

/**
 * Interface to receive InputConfig values.
 */
public interface ConfigurableInput {
  /** Applies an external config to this input. */
  void applyConfig(InputConfig config);
}

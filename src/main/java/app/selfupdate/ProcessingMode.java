package app.selfupdate;

/**
 * Enum representing possible states for stream processing
 */
public enum ProcessingMode {
  /**
   * Inputs report this through onStateChanged before their first frame.
   */
  DISABLE,

  ENABLE,

  CAPTURE,
}

/*
 * Builds preference keys by asking the root key for its arengine/ child, then asking that child
 * for its two named children.
 */
package app.selfupdate;

/** Keys under the "arengine/" prefix. */

public final class ArEngineGates {

  /**
   * Static fields initialize from top to bottom, so this parent must stay above the keys that are
   * derived from it.
   */
  private static final PrefKey2 arEngineGate =
      (PrefKey2) ((ConfigSource) PrefsHolder.root).get("arengine/");

  public static final PrefKey2 debugGate =
      (PrefKey2) ((ConfigSource) arEngineGate).get("debug");

  public static final PrefKey2 devSdkGate =
      (PrefKey2) ((ConfigSource) arEngineGate).get("devSDK");
}

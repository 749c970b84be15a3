/*
 * Exposes a raw, untyped map through a single getter.
 */
package app.selfupdate;

import java.util.Map;

public interface RenderCountHolder {
    Map getRenderCounts();
}

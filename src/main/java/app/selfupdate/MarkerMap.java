package app.selfupdate;

import java.util.HashMap;

/** Render markers by marker id. */
public final class MarkerMap extends HashMap<Integer, RenderMarker> {
}

package app.selfupdate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The photo views to refresh together, in the order they were added.
 */
public final class ViewSet {
    public final Set views = new LinkedHashSet();
}

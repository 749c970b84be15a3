/*
 * A mutable raw list that callers add to and read directly.
 */
package surfaces;

import java.util.ArrayList;
import java.util.List;

/** The steps a navigable screen went through, oldest first. */
public final class BackStackHolder {
    public final List mEntries = new ArrayList();
}

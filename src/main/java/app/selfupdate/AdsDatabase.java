/*
 * A synchronized set over a LinkedHashSet, so listeners keep the order they were added in and each
 * listener is held once.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ads signal database (service 41609) as its change monitors see it: the listeners to tell
 * when stored ads change.
 */
public class AdsDatabase {
    public final Set<AdsDbChangeListener> changeListeners =
            Collections.synchronizedSet(new LinkedHashSet<AdsDbChangeListener>());
}

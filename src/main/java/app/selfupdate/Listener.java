/*
 * An abstract fire-only listener plus one static raw list shared by every caller; nothing here
 * adds to that list or synchronizes it.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/** A map listener fired together with all others by a notify task. */
public abstract class Listener {
    public static final List listeners = new ArrayList();

    public abstract void fire();
}

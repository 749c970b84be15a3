/*
 * Wraps one raw, mutable ArrayList in a public final field.
 */
package app.selfupdate;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items = new ArrayList();
}

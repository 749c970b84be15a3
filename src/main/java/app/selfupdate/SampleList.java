/*
 * Holds a raw, initially empty ArrayList that callers add items to directly.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

public final class SampleList {
	public final List items = new ArrayList();
}

/*
 * checkField throws NullPointerException with the field's name as its message when the value is
 * null, and otherwise does nothing.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

/** Checks of the values a model builder is given, named by the field. */
public final class ModelChecks {
    private ModelChecks() {
    }

    public static void checkField(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }
}

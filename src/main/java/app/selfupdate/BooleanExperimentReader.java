/*
 * Offers one tri-state lookup and three boolean lookups, each of which takes the caller's default.
 */
package app.selfupdate;

import com.facebook.common.util.TriState;

/**
 * Boolean gatekeepers read by their int id, with the caller's default for an unset one.
 */
public interface BooleanExperimentReader {

    /** YES or NO for a set gatekeeper, UNSET for one that was never set. */
    TriState get(int id);

    boolean getBool(int id, boolean defaultValue);

    boolean getBoolean(int id, boolean defaultValue);

    boolean read(int id, boolean defaultValue);
}

/*
 * Read-only view of a marker's flag identifiers and its extras, timespans and points, with each
 * group exposed as a raw Map.
 */
package app.selfupdate;

import java.util.Map;

public interface MarkerData {
    Short getFlagActionId();

    Integer getFlagId();

    Map getStringExtras();

    Map getDoubleExtras();

    Map getTimespanDurations();

    Map getTimespanPoints();

    Map getPoints();

    Map getBooleanExtras();
}

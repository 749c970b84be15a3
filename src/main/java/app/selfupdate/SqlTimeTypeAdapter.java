/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, and JSON
 * null maps to null both ways. The one SimpleDateFormat is used only under a lock on the adapter,
 * because that class is not thread-safe.
 */
package app.selfupdate;

import com.google.gson.JsonSyntaxException;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
    /**
     * The AM/PM marker text follows the default locale, and parsed values keep the format's
     * default date fields, so only the time of day carries meaning.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(JsonReader reader) {
        Time time;
        synchronized (this) {
            if (reader.peek() == AbrState.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                long millis = timeFormat.parse(reader.nextString()).getTime();
                time = new Time(millis);
            } catch (ParseException e) {
                // A string that does not fit the pattern becomes a JsonSyntaxException.
                throw new JsonSyntaxException(e);
            }
        }
        return time;
    }

    @Override
    public void write(JsonWriter jsonWriter, Time time) {
        synchronized (this) {
            String format = null;
            if (time != null) {
                format = timeFormat.format(time);
            }
            jsonWriter.value(format);
        }
    }
}

/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern, and JSON null maps
 * to null both ways. Reads and writes lock the adapter because they share one SimpleDateFormat,
 * which is not thread-safe.
 */
package app.selfupdate;

import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new SqlDateAdapterFactory();
    /**
     * No locale is given, so month names follow the default locale when this is created.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader reader) {
        synchronized (this) {
            if (reader.peek() == AbrState.NULL) {
                reader.nextNull();
                return null;
            }

            long time;
            try {
                time = dateFormat.parse(reader.nextString()).getTime();
            } catch (ParseException e) {
                // Text that does not fit the pattern becomes a JsonSyntaxException.
                throw new JsonSyntaxException(e);
            }
            // Only date fields are parsed, so the time is midnight in the default time zone.
            return new Date(time);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Date date) {
        synchronized (this) {
            String formatted = null;
            if (date != null) {
                formatted = dateFormat.format(date);
            }
            jsonWriter.value(formatted);
        }
    }
}

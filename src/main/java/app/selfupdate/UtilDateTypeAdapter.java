/*
 * Reads java.util.Date from JSON strings by trying a list of formats in order, then ISO 8601
 * through Gson's ISO8601Utils; if all fail, a JsonSyntaxException carries the text. Writing always
 * uses the first format, US medium date-time. The list is built once in the constructor, and
 * parsing and formatting lock the adapter because DateFormat instances are not thread-safe.
 */
package app.selfupdate;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class UtilDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new UtilDateAdapterFactory();
    public final List<DateFormat> dateFormats = new ArrayList<>();

    public UtilDateTypeAdapter() {
        // Style 2 is DateFormat.MEDIUM for both the date and the time.
        dateFormats.add(DateFormat.getDateTimeInstance(2, 2, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            // The default-locale format is added only when it differs from US, so no format is
            // tried twice.
            dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }

        boolean isGE9;
        if (JavaVersion.majorJavaVersion >= 9) {
            isGE9 = true;
        } else {
            isGE9 = false;
        }
        if (isGE9) {
            // Added only when JavaVersion reports 9 or higher, and tried after the locale formats.
            dateFormats.add(new SimpleDateFormat(StringUtils2.concat("MMM d, yyyy", " ", "h:mm:ss a"), Locale.US));
        }
    }

    @Override
    public Date read(JsonReader jsonReader) {
        // The null check runs before taking the lock, since it only touches the reader.
        if (jsonReader.peek() == AbrState.NULL) {
            jsonReader.nextNull();
            return null;
        }

        String text = jsonReader.nextString();

        synchronized (this) {
            // The first format that parses wins. DateFormat.parse needs only a matching prefix, so
            // trailing text after a match is ignored.
            for (DateFormat dateFormat : dateFormats) {
                try {
                    return dateFormat.parse(text);
                } catch (ParseException ignored) {
                }
            }

            try {
                return ISO8601Utils.parse(text, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(text, e);
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Date date) {
        synchronized (this) {
            if (date == null) {
                jsonWriter.nullValue();
            } else {
                // Output always uses the US format at index 0, so it does not depend on the
                // default locale.
                jsonWriter.value(dateFormats.get(0).format(date));
            }
        }
    }
}

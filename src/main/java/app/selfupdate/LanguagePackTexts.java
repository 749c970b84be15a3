/*
 * Parses a UTF-8 JSON pack once into three maps by resource id, choosing the map by each value's
 * JSON type, and then answers the ResourceTextSource lookups from those maps; a lookup for an id
 * the pack lacks returns null so the caller can fall back.
 */
package app.selfupdate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The texts of a loaded language pack, by string resource number. The pack is a JSON object whose
 * keys are resource numbers: a text for a string, an object of texts by plural category
 * ("one", "other", ...) for a plural, an array of texts for a string array.
 */
public final class LanguagePackTexts implements ResourceTextSource {
    private final Map<Integer, CharSequence> texts = new HashMap<>();
    private final Map<Integer, Map<PluralCategory, CharSequence>> plurals = new HashMap<>();
    private final Map<Integer, String[]> arrays = new HashMap<>();

    private LanguagePackTexts() {
    }

    /** Reads a pack; a pack that is not such an object throws. */
    public static LanguagePackTexts parse(byte[] pack) throws JSONException {
        // Bytes are decoded as UTF-8 whatever the platform's default charset is.
        JSONObject json = new JSONObject(new String(pack, StandardCharsets.UTF_8));
        LanguagePackTexts result = new LanguagePackTexts();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys must be decimal integers: a key such as "12" becomes id 12, and a non-numeric
            // key throws NumberFormatException, not JSONException.
            int id = Integer.parseInt(key);
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                JSONObject byCategory = (JSONObject) value;
                Map<PluralCategory, CharSequence> plural = new HashMap<>();
                for (java.util.Iterator<String> names = byCategory.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // Category names are upper-cased in the root locale before valueOf, so "one"
                    // finds ONE on any device locale; a name with no matching constant throws
                    // IllegalArgumentException.
                    plural.put(PluralCategory.valueOf(name.toUpperCase(Locale.ROOT)), byCategory.getString(name));
                }
                result.plurals.put(id, plural);
            } else if (value instanceof JSONArray) {
                JSONArray items = (JSONArray) value;
                String[] array = new String[items.length()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = items.getString(i);
                }
                result.arrays.put(id, array);
            } else {
                // Anything that is neither an object nor an array is read as a plain string text.
                result.texts.put(id, json.getString(key));
            }
        }
        return result;
    }

    @Override
    public CharSequence getText(int id) {
        return texts.get(id);
    }

    @Override
    public CharSequence getQuantityText(int id, Integer sourceKey, PluralCategory category) {
        Map<PluralCategory, CharSequence> plural = plurals.get(id);
        if (plural == null) {
            return null;
        }
        CharSequence text = plural.get(category);
        // A missing category falls back to OTHER: with only "one" and "other" given, a FEW lookup
        // gets the "other" text; with neither the category nor OTHER present it returns null.
        return text != null ? text : plural.get(PluralCategory.OTHER);
    }

    @Override
    public String[] getStringArray(int id, Integer sourceKey) {
        String[] array = arrays.get(id);
        // A copy is handed out so callers cannot change the stored array.
        return array == null ? null : array.clone();
    }
}

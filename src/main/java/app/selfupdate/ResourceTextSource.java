/*
 * Three lookups by resource id: plain text, a quantity text picked by plural category, and a
 * string array.
 */
package app.selfupdate;

/**
 * A source of translated texts (a language pack); null means it has no text for the id.
 */
public interface ResourceTextSource {
    CharSequence getText(int id);

    CharSequence getQuantityText(int id, Integer sourceKey, PluralCategory category);

    String[] getStringArray(int id, Integer sourceKey);
}

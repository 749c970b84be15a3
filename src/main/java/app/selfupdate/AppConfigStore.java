/*
 * Keeps every config value in one concurrent map. Numeric ids are keyed by Long and names by
 * String, so an int gatekeeper id and a long config key of equal value read the same entry. Values
 * arrive as text through load or as objects through set. Four private converters (bool, number,
 * decimal, text) turn whatever is stored into the caller's type and use the default only when
 * nothing usable is stored. The many public readers differ only in signature and all route to
 * those converters.
 */
package app.selfupdate;

import com.facebook.common.util.TriState;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's one store of gatekeeper, experiment and mobile config values. Values are kept
 * by numeric key (int gatekeeper ids and long config keys share one key space) or by name. A key
 * that was never set answers the caller's default, or false, 0, 0.0 and "" where the caller gives
 * none. The injector hands this store out under every id the code reads config from.
 */
public final class AppConfigStore extends FeatureConfig implements GatekeeperStore, ExperimentGate,
        ConfigReader, MobileConfig, BooleanExperimentReader, ExperimentConfig, ExperimentConfigReader,
        MobileConfigStore, MobileConfigUpdateServiceGatekeeperWrapper, GatekeeperStoreImpl, ConfigReaderImpl,
        common.ExperimentConfigReader, ExperimentGateImpl, _1PR, MobileConfigReader, QuickExperimentController, ConfigStore {

    /**
     * Created eagerly, so every getInstance caller shares the one map.
     */
    private static final AppConfigStore INSTANCE = new AppConfigStore();

    /**
     * The concurrent map lets readers and writers run on different threads. It rejects null
     * values, so set with a null value throws, and unset is the way to clear a key.
     */
    private final Map<Object, Object> values = new ConcurrentHashMap<>();

    public static AppConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the settings the app ships (key=value lines, a numeric key as the code writes it, else
     * a name); each value is kept as its text and read as the caller's type.
     */
    public void load(InputStream settings) throws IOException {
        // Properties.load parses the key=value syntax, and the stream passed in is closed once
        // loading ends.
        Properties read = new Properties();
        try (InputStream in = settings) {
            read.load(in);
        }
        for (String key : read.stringPropertyNames()) {
            // Digit-only keys become Long so that numeric lookups find them: "-7" becomes -7L,
            // while "abc" stays a name. A digit key too long for a long makes parseLong throw.
            Object numeric = key.matches("-?\\d+") ? (Object) Long.parseLong(key) : key;
            // Trimming removes the trailing spaces that Properties keeps. A load overwrites
            // entries with the same keys and leaves all other entries in place.
            values.put(numeric, read.getProperty(key).trim());
        }
    }

    /** Sets the value of a numeric key: a Boolean, a Number or a String. */
    public void set(long key, Object value) {
        // The long key is boxed to Long, the same key type that load uses for digit keys.
        values.put(key, value);
    }

    /** Forgets a key, so that it answers the caller's default again. */
    public void unset(long key) {
        values.remove(key);
    }

    /**
     * Stored "TRUE" gives true, while "1" gives false because of parseBoolean; the number 2 gives
     * true and 0 gives false.
     */
    private boolean bool(Object key, boolean defaultValue) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        // Reached for an absent key, or for a stored type that none of the branches above accept.
        return defaultValue;
    }

    /**
     * A Boolean reads as 1 or 0. A String must be a whole decimal number, otherwise parseLong
     * throws NumberFormatException, so a loaded "true" or "1.5" fails here.
     */
    private long number(long key, long defaultValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            return Long.parseLong((String) value);
        }
        return defaultValue;
    }

    /**
     * A String is parsed as a double, and a stored Boolean falls through to the default.
     */
    private double decimal(long key, double defaultValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            return Double.parseDouble((String) value);
        }
        return defaultValue;
    }

    /**
     * Any stored object is rendered with toString, so Boolean.TRUE reads as "true" and 5L as "5".
     */
    private String text(long key, String defaultValue) {
        Object value = values.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    // Booleans

    @Override
    public boolean isEnabled(long key) {
        return bool(key, false);
    }

    @Override
    public boolean isEnabled(int key, boolean defaultValue) {
        // Widening the int id to long makes it hit the same Long entry as a long key of equal
        // value.
        return bool((long) key, defaultValue);
    }

    @Override
    public boolean isEnabled(long key, boolean defaultValue) {
        return bool(key, defaultValue);
    }

    @Override
    public boolean isEnabled(String name) {
        // Looks up the String key, so a digit-only name that load turned into a Long is not found
        // here.
        return bool(name, false);
    }

    /** A value kept by name as text, or the default when the name was never set. */
    public String getText(String name, String defaultValue) {
        // Returns the toString of a stored object of any type, not only of text.
        Object value = values.get(name);
        return value != null ? value.toString() : defaultValue;
    }

    /** A number kept by name, or the default when the name was never set. */
    public int getInt(String name, int defaultValue) {
        Object value = values.get(name);
        // Unlike the private number converter, a stored Boolean gives the default here, and a
        // String must fit in an int.
        return value instanceof Number ? ((Number) value).intValue()
                : value instanceof String ? Integer.parseInt((String) value) : defaultValue;
    }

    @Override
    public boolean isEnabledFlag(String name) {
        return bool(name, false);
    }

    /** The number set under the name, or the default when it is unset. */
    public long getLong(String name, long defaultValue) {
        Object value = values.get(name);
        // Parses the text of whatever is stored, so a stored Boolean or non-integer text throws
        // NumberFormatException.
        return value != null ? Long.parseLong(value.toString()) : defaultValue;
    }

    @Override
    public boolean isEnabledWithKey(long key, ConfigKey options) {
        return bool(key, false);
    }

    @Override
    public boolean isActive(long key) {
        return bool(key, false);
    }

    @Override
    public boolean isExperimentEnabled(long key) {
        return bool(key, false);
    }

    @Override
    public boolean ArZ(long key) {
        return bool(key, false);
    }

    @Override
    public boolean isGatedIn(long key) {
        return bool(key, false);
    }

    @Override
    public boolean isGatedIn(long key, ConfigKey options) {
        return bool(key, false);
    }

    public boolean checkGate(long key, ConfigKey options) {
        return bool(key, false);
    }

    @Override
    public boolean getBool(long key) {
        return bool(key, false);
    }

    @Override
    public boolean getBoolean(long key) {
        return bool(key, false);
    }

    @Override
    public boolean getFlag(long key) {
        return getBoolean(key);
    }

    public boolean getBoolean(long key, boolean defaultValue) {
        return bool(key, defaultValue);
    }

    @Override
    public boolean getBoolean(long key, boolean defaultValue, ConfigKey options) {
        return bool(key, defaultValue);
    }

    @Override
    public boolean getBooleanFor(long key, ConfigKey options) {
        return bool(key, false);
    }

    @Override
    public boolean getBooleanWatched(long key) {
        return bool(key, false);
    }

    @Override
    public boolean getBooleanWithDefault(long key, boolean defaultValue) {
        return bool(key, defaultValue);
    }

    @Override
    public boolean getBooleanWithOptions(long key, ConfigKey options) {
        // Writes the requested key into the caller's options object before reading the value.
        options.key = key;
        return bool(key, false);
    }

    @Override
    public TriState get(int id) {
        // Absence is checked first, so an unset id answers UNSET rather than NO.
        Object value = values.get((long) id);
        return value == null ? TriState.UNSET : TriState.valueOf(bool((long) id, false));
    }

    @Override
    public boolean getBool(int id, boolean defaultValue) {
        return bool((long) id, defaultValue);
    }

    @Override
    public boolean getBoolean(int id, boolean defaultValue) {
        return bool((long) id, defaultValue);
    }

    @Override
    public boolean read(int id, boolean defaultValue) {
        return bool((long) id, defaultValue);
    }

    // Numbers

    @Override
    public int getInt(long key) {
        // The long result is narrowed with a cast that keeps the low 32 bits, so a stored
        // 4294967297 reads as 1.
        return (int) number(key, 0);
    }

    @Override
    public int getInt(long key, int defaultValue) {
        return (int) number(key, defaultValue);
    }

    @Override
    public int getIntParam(long key) {
        return (int) number(key, 0);
    }

    @Override
    public int getIntValue(long key, int defaultValue) {
        return (int) number(key, defaultValue);
    }

    @Override
    public int getIntWithDefault(long key, int defaultValue) {
        return (int) number(key, defaultValue);
    }

    @Override
    public long getLong(long key) {
        return number(key, 0);
    }

    @Override
    public long getLong(long key, int defaultValue) {
        // The int default is widened to long before use.
        return number(key, defaultValue);
    }

    @Override
    public long getLong(long key, long defaultValue) {
        return number(key, defaultValue);
    }

    @Override
    public long readNumber(long key, long defaultValue) {
        return number(key, defaultValue);
    }

    @Override
    public long getLong(long key, long defaultValue, ConfigKey options) {
        return number(key, defaultValue);
    }

    @Override
    public long getLong(long key, ConfigKey options) {
        return number(key, 0);
    }

    @Override
    public long getLongValue(long key) {
        return number(key, 0);
    }

    @Override
    public long getLongWithDefault(long key, long defaultValue) {
        return number(key, defaultValue);
    }

    @Override
    public long getLongParam(long key) {
        return number(key, 0);
    }

    @Override
    public long getIntervalMs(long key) {
        return number(key, 0);
    }

    @Override
    public long getValue(long key) {
        return number(key, 0);
    }

    @Override
    public double getDouble(long key) {
        return decimal(key, 0);
    }

    @Override
    public double getDoubleWithDefault(long key, double defaultValue) {
        return decimal(key, defaultValue);
    }

    // Strings

    @Override
    public String getString(long key) {
        // An unset key reads as the empty string, not null.
        return text(key, "");
    }

    @Override
    public String getString(long key, String defaultValue, ConfigKey options) {
        return text(key, defaultValue);
    }

    @Override
    public String getStringValue(long key, ConfigKey options) {
        return text(key, "");
    }

    /** The text of a named value, or the default when it is unset. */
    public String getString(String name, String defaultValue) {
        Object value = values.get(name);
        return value != null ? value.toString() : defaultValue;
    }

    @Override
    public String readValue(long key) {
        return text(key, "");
    }
}

package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The variables of a GraphQL query, by name. */
public class QueryParams {
    public final Map<String, Object> variables = new LinkedHashMap<>();

    public void putString(String name, String value) {
        variables.put(name, value);
    }

    public void putInt(String name, int value) {
        variables.put(name, value);
    }

    public void putBoolean(String name, boolean value) {
        variables.put(name, value);
    }

    public void putList(String name, List value) {
        variables.put(name, value);
    }
}

/*
 * Callers set a field and add its name to setFields; the config ignores a state whose name is
 * missing.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/** Builds a {@link SearchScopeConfig}; {@link #setFields} names the fields given. */
public final class SearchScopeConfigBuilder {
    public Integer searchState;
    public String hint;
    public final Set<String> setFields = new HashSet<>();
}

/*
 * Mutable input for RestorationResult; any field may stay null and is then written as an empty
 * string.
 */
package app.selfupdate;

import com.facebook.common.util.TriState;

public final class RestorationResultBuilder {
    public TriState bgState;
    public String key;
    public Integer resultCode;
    public Integer source;
}

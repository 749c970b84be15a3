package app.selfupdate;

/**
 * The JSON filters a mapper writes with; {@link #_cfgFailOnUnknownId} says whether a class that
 * names a filter the provider does not know fails to write.
 */
public final class SimpleFilterProvider {
    public boolean _cfgFailOnUnknownId = true;

    /** The same settings as Jackson's filter provider. */
    public com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider toJackson() {
        // A fresh Jackson provider on every call, with no filters added and only the
        // fail-on-unknown-id flag copied.
        return new com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider().setFailOnUnknownId(_cfgFailOnUnknownId);
    }
}

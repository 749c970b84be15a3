/*
 * Adds one field to the base config. It is typed Object, so nothing here checks what it holds, and
 * it is null until set.
 */
package app.selfupdate;

/**
 * The streaming config as the fetched config fills it: the common fields and the commercial break
 * settings (the parsed CommercialBreakSettings, kept as they were read). It builds a
 * {@link StreamingConfigSnapshot}.
 */
public class MutableStreamingConfigImpl extends MutableStreamingConfig {
    public Object commercialBreakSettings;
}

/*
 * Adds only a name constructor; equality stays by identity, because nothing overrides equals.
 */
package app.selfupdate;

/**
 * A funnel known by its name.
 */
public class FunnelDefinition extends FunnelEventType {

    public FunnelDefinition(String name) {
        super(name);
    }
}

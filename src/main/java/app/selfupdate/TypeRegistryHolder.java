/*
 * Creates its own registry and registers the one Payload union in the constructor, so the registry
 * is filled before any caller sees it.
 */
package app.selfupdate;

/**
 * The thrift types of the live feed's data payloads (service 41287).
 */
public class TypeRegistryHolder {
    public final TypeRegistry registry = new TypeRegistry();

    public TypeRegistryHolder() {
        // A union of 16 fields; its type is the id of the field set (6: the acked VPV event ids).
        registry.register("com.facebook.livefeed.thrift.data.Payload", com.facebook.livefeed.thrift.data.Payload::new,
                16, true);
    }
}

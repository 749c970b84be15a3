/*
 * A map from thrift type names to a factory, a slot count and a union flag; register adds or
 * replaces an entry and get looks one up.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The thrift types a payload may hold, by name: how to make one, how many field slots it has and
 * whether it is a union.
 */
public final class TypeRegistry {

    /** One registered type. */
    public static final class StructType {
        /**
         * The supplier makes a new instance each time it is called.
         */
        public final Supplier<? extends HyperThriftBase> factory;
        public final int slots;
        public final boolean union;

        StructType(Supplier<? extends HyperThriftBase> factory, int slots, boolean union) {
            this.factory = factory;
            this.slots = slots;
            this.union = union;
        }
    }

    private final Map<String, StructType> types = new HashMap<>();

    public void register(String name, Supplier<? extends HyperThriftBase> factory, int slots, boolean union) {
        // Registering a name again replaces its earlier entry.
        types.put(name, new StructType(factory, slots, union));
    }

    public StructType get(String name) {
        // Returns null for a name that was never registered.
        return types.get(name);
    }
}

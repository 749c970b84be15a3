/*
 * Passes a Jackson SerializerProvider straight to its superclass and adds no behaviour of its own.
 */
package shared;

import X.F7x;

import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * The serializer provider a generated serializer is called under.
 */
public final class SerializerContext extends F7x {

    public SerializerContext(SerializerProvider provider) {
        super(provider);
    }
}

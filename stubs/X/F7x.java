// Stands in for the app's build of Jackson's SerializerProvider (renamed F7x there): the provider a
// serializer is called under.
package X;

import com.fasterxml.jackson.databind.SerializerProvider;

public class F7x {
    public final SerializerProvider provider;

    public F7x(SerializerProvider provider) {
        this.provider = provider;
    }
}

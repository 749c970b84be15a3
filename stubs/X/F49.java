// Stands in for the app's build of Jackson's JsonGenerator (renamed F49 there): a generator with
// the renamed, unchecked writes the app's serializers call, over a served Jackson generator.
package X;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;

import java.io.IOException;
import java.io.UncheckedIOException;

public class F49 extends JsonGeneratorDelegate {

    public F49(JsonGenerator generator) {
        super(generator, false);
    }

    /** Writes JSON null. */
    public final void A0G() {
        try {
            writeNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts an object. */
    public final void A0I() {
        try {
            writeStartObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Ends the object. */
    public final void A0F() {
        try {
            writeEndObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

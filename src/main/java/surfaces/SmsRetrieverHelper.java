/*
 * Holds the "impression" step name as a constant; the class cannot be instantiated.
 */
package surfaces;

/** The steps of the SMS code retriever that are logged. */
public final class SmsRetrieverHelper {
    public static final String IMPRESSION = "impression";

    private SmsRetrieverHelper() {
    }
}

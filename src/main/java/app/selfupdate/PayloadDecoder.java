/*
 * Decodes incoming live feed bytes into a Payload and passes it on only if it is a union whose set
 * member has the expected type and a non-null value. Decoding and every check run inside one try.
 * A decode error or failed check is soft-reported under livefeed_data_payload_decode_error, and
 * the bytes are dropped. The callback runs outside the try, so its own exceptions are not caught
 * here.
 */
package app.selfupdate;

import com.facebook.livefeed.client.Data$ByteArrayCallback;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.thrift.data.Payload;

public final class PayloadDecoder implements Data$ByteArrayCallback {
  public final PayloadCallback callback;
  public final LiveFeedClient client;
  public final int expectedType;

  public PayloadDecoder(LiveFeedClient client, int expectedType, PayloadCallback payloadCallback) {
    this.client = client;
    this.expectedType = expectedType;
    this.callback = payloadCallback;
  }

  @Override
  public final void onPayload(byte[] bytes) {
    Payload payload;
    try {
      DecodeProtocol protocol = new DecodeProtocolFactory()
          .getProtocol(new ByteArrayReader(bytes));
      TypeRegistry registry = ((TypeRegistryHolder) ServiceLocator.get(
          0, 41287, this.client.A00)).registry;
      ThriftDeserializer deserializer = new ThriftDeserializer(registry, protocol);
      payload = (Payload) ThriftDeserializer.deserialize(deserializer,
          "com.facebook.livefeed.thrift.data.Payload");
      Preconditions2.checkNotNull(payload);
      int payloadType = payload.A00;
      // A00 of -1 is rejected as not a union. For example, expectedType 5 with A00 7 throws
      // "Expecting payload of type 5, but got 7", which the catch reports.
      if (true ^ (payloadType == -1)) {
        int expected = this.expectedType;
        boolean matches = false;
        if (payloadType == expected) {
          matches = true;
        }
        Object[] mismatchArgs = {expected, Integer.valueOf(payload.A00)};
        if (matches) {
          int fieldId = payload.A01;
          // A01 is the field id whose value is read; -1 there is also rejected.
          if (true ^ (fieldId == -1)) {
            Object value = payload.A00(fieldId);
            Object[] nullValueArgs = {Integer.valueOf(expected)};
            if (value == null) {
              throw new NullPointerException(Preconditions2.format("Expecting non-null payload value of type %d", nullValueArgs));
            }
          } else {
            throw new IllegalStateException(StringUtils2.concat(payload.A02, " is not a union!"));
          }
        } else {
          throw new IllegalStateException(Preconditions2.format("Expecting payload of type %d, but got %d", mismatchArgs));
        }
      } else {
        throw new IllegalStateException(StringUtils2.concat(payload.A02, " is not a union!"));
      }
    } catch (DecodeException | IllegalStateException | NullPointerException e) {
      ((ErrorReporter2) ServiceLocator.get(1, 9850, this.client.A00))
          .softReport("livefeed_data_payload_decode_error", e);
      return;
    }
    this.callback.onPayload(payload);
  }
}

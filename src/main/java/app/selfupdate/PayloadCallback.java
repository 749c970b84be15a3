/*
 * Receives each Payload that PayloadDecoder has decoded and checked.
 */
package app.selfupdate;

import com.facebook.livefeed.thrift.data.Payload;

public interface PayloadCallback {
  void onPayload(Payload payload);
}

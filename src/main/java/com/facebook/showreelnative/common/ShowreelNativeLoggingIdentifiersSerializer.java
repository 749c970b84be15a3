/*
 * Writes a ShowreelNativeLoggingIdentifiers as a JSON object with its four ID fields, and
 * registers itself in the SerializerRegistry for that class.
 */
package com.facebook.showreelnative.common;

import shared.SerializerHelper;
import shared.JsonWriter;
import shared.SerializerRegistry;
import shared.SerializerContext;

import com.fasterxml.jackson.databind.JsonSerializer;

/**
 * Auto generated serializer for ShowreelNativeLoggingIdentifiers.
 */
public class ShowreelNativeLoggingIdentifiersSerializer extends JsonSerializer {

  static {
    // Registration runs once, when this serializer class is initialized, and not before.
    SerializerRegistry.register(ShowreelNativeLoggingIdentifiers.class, new ShowreelNativeLoggingIdentifiersSerializer());
}

  @Override
  public final void A0B(Object object, JsonWriter jsonGen, SerializerContext serializerProvider) {
    ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = (ShowreelNativeLoggingIdentifiers) object;
    // A null object becomes a JSON null instead of an empty object.
    if (showreelNativeLoggingIdentifiers == null) {
      jsonGen.writeNull();
      return;
    }
    jsonGen.writeStartObject();
    // A null field is written as the four-character string "null", not as a JSON null. For
    // example, an unset ad ID produces "ad_id":"null". The same applies to the three fields below.
    SerializerHelper.writeStringField(jsonGen, "ad_id", showreelNativeLoggingIdentifiers.adId == null ? "null" : showreelNativeLoggingIdentifiers.adId);
    SerializerHelper.writeStringField(jsonGen, "video_id", showreelNativeLoggingIdentifiers.videoId == null ? "null" : showreelNativeLoggingIdentifiers.videoId);
    SerializerHelper.writeStringField(jsonGen, "tracking_id", showreelNativeLoggingIdentifiers.trackingId == null ? "null" : showreelNativeLoggingIdentifiers.trackingId);
    SerializerHelper.writeStringField(jsonGen, "sess_id", showreelNativeLoggingIdentifiers.sessionId == null ? "null" : showreelNativeLoggingIdentifiers.sessionId);
    jsonGen.writeEndObject();
}

}

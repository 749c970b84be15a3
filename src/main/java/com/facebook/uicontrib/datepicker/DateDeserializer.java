/*
 * Builds the Date from a tree of the whole JSON object.
 */
package com.facebook.uicontrib.datepicker;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Reads a {@link Date} from {"year": y, "month": m, "day": d}; a missing month or day stays null,
 * a missing year reads as 0.
 */
public class DateDeserializer extends JsonDeserializer<Date> {

  @Override
  public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
    JsonNode node = parser.readValueAsTree();
    // path never returns null, so a missing year reads as 0 through asInt(0), and a JSON null year
    // also gives 0.
    return new Date(node.path("year").asInt(0), intOrNull(node.get("month")), intOrNull(node.get("day")));
  }

  private static Integer intOrNull(JsonNode value) {
    // get returns null for an absent key, and an explicit JSON null is a NullNode, so both give
    // null. A string such as "5" reads as 5.
    return value == null || value.isNull() ? null : value.asInt();
  }
}

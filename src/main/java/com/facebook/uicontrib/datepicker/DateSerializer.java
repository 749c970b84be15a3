/*
 * Writes a Date as a JSON object with an int year and optional month and day fields; the static
 * block registers one instance for Date when the class is initialized.
 */
package com.facebook.uicontrib.datepicker;

import X.F49;
import X.F7x;

import shared.JsonGeneratorHelper;
import shared.SerializerRegistry;

import com.fasterxml.jackson.databind.JsonSerializer;

public class DateSerializer extends JsonSerializer {

  static {
    SerializerRegistry.register(Date.class, new DateSerializer());
  }

  @Override
  public final void A0B(Object _value, F49 jgen, F7x _ctxt) {
    Date _o = (Date) _value;
    if (_o == null) {
      jgen.A0G();
    }
    jgen.A0I();
    JsonGeneratorHelper.writeIntField(jgen, "year", _o.year);
    // Month and day are nullable Integers, as in unsetDate, and are passed to the optional-field
    // helper unchanged.
    JsonGeneratorHelper.writeOptionalIntField(jgen, "month", _o.month);
    JsonGeneratorHelper.writeOptionalIntField(jgen, "day", _o.dayOfMonth);
    jgen.A0F();
  }
}

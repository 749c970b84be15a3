package com.facebook.uicontrib.datepicker;

import shared.DateBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.common.json.AutoGenJsonDeserializer;
import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Calendar;

/**
 * A data model representing the underlying state for a calendar date.
 *
 * Year must be present, but month can be set to null for a date which contains only the year.
 *
 * Date can be set to represent the unsetDate, a state in which Year = 0, month = null and
 * day = null.
 */
@JsonDeserialize(using = DateDeserializer.class)
@JsonSerialize(using = DateSerializer.class)
@AutoGenJsonDeserializer
@AutoGenJsonSerializer
public class Date implements Parcelable {

  /**
   * Captured once at class load and not refreshed; Calendar.MONTH is zero-based, so 1 is added,
   * e.g. March gives 3.
   */
  @JsonIgnore
  public static final Date currentDate =
      new Date(
          Calendar.getInstance().get(Calendar.YEAR),
          Calendar.getInstance().get(Calendar.MONTH) + 1,
          Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

  /**
   * Year 0 with null month and day marks a date with no value.
   */
  @JsonIgnore public static final Date unsetDate = new Date(0, null, null);

  @JsonProperty("year") public final int year;
  @JsonProperty("month") public final Integer month;
  @JsonProperty("day") public final Integer dayOfMonth;

  public Date(int year, Integer month, Integer dayOfMonth) {
    this.year = year;
    this.month = month;
    this.dayOfMonth = dayOfMonth;
  }

  private Date() {
    this(new DateBuilder());
  }

  private Date(DateBuilder builder) {
    this.year = builder.year;
    this.month = builder.month;
    this.dayOfMonth = builder.dayOfMonth;
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public Date createFromParcel(Parcel in) {
      return new Date(in);
    }

    public Date[] newArray(int size) {
      return new Date[size];
    }
  };

  public Date(Parcel in) {
    this.year = in.readInt();

    final int monthRaw = in.readInt();
    // A written 0 is read back as null, matching writeToParcel; a real month or day of 0 would
    // therefore also come back as null.
    this.month = monthRaw == 0 ? null : monthRaw;

    final int dayOfMonthRaw = in.readInt();
    this.dayOfMonth = dayOfMonthRaw == 0 ? null : dayOfMonthRaw;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.year);
    // Null month and day are written as 0 so all three fields are always plain ints; the read
    // order must stay year, month, day.
    dest.writeInt(this.month == null ? 0 : this.month);
    dest.writeInt(this.dayOfMonth == null ? 0 : this.dayOfMonth);
  }
}

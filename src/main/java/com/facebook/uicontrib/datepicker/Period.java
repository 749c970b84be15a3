package com.facebook.uicontrib.datepicker;

import shared.DateBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A data model representing the underlying state for a period with a start and end date
 *
 * Period is a mutable model that is initialized by default to a range between 99 years before the current year and the current year.
 * You can set a startDate and an endDate. The default will continue to be used if you choose not to set the startDate or endDate.
 *
 * Dates are specified in the Date class.
 */

public final class Period implements Parcelable {
  public static final Date defaultStartDate;
  public static final Date defaultEndDate;
  public Date startDate;
  public Date endDate;

  static {
    DateBuilder startBuilder = new DateBuilder();
    // Start is 1 January of the year 99 before now, e.g. 1926 when the current year is 2025;
    // computed once at class load.
    startBuilder.year = Calendar.getInstance().get(Calendar.YEAR) - 99;
    startBuilder.month = 1;
    startBuilder.dayOfMonth = 1;
    defaultStartDate = new Date(startBuilder.year, startBuilder.month, startBuilder.dayOfMonth);
    DateBuilder endBuilder = new DateBuilder();
    endBuilder.year = Calendar.getInstance().get(Calendar.YEAR);
    endBuilder.month = 12;
    // End is 31 December of the current year at class load.
    endBuilder.dayOfMonth = 31;
    defaultEndDate = new Date(endBuilder.year, endBuilder.month, endBuilder.dayOfMonth);
  }

  public Period() {
    this.startDate = defaultStartDate;
    this.endDate = defaultEndDate;
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public Period createFromParcel(Parcel in) {
      return new Period(in);
    }

    public Period[] newArray(int size) {
      return new Period[size];
    }
  };

  public final int getEndYear(){
    // A null end date or year 0, as in Date.unsetDate, falls back to the default end year.
    if(endDate==null||endDate.year==0){
      return defaultEndDate.year;
    } else {
      return endDate.year;
    }
  }


  public final int getStartYear(){
    if(startDate==null||startDate.year==0){
      return defaultStartDate.year;
    } else {
      return startDate.year;
    }
  }


public final Integer getEndMonth(){
    // Only month is checked, so a year-only date yields the default month, 12 for the end, even if
    // its year is set.
    if(endDate==null||endDate.month==null){
      return defaultEndDate.month;
    } else {
      return endDate.month;
    }
  }


public final Integer getStartMonth(){
    // A missing start month falls back to 1.
    if(startDate==null||startDate.month==null){
      return defaultStartDate.month;
    } else {
      return startDate.month;
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Either date may be null; writeParcelable records that and readParcelable restores null.
    dest.writeParcelable(this.startDate, flags);
    dest.writeParcelable(this.endDate, flags);
  }

  public Period(Parcel in) {
    // Read in the same order they were written: start then end.
    this.startDate = (Date) in.readParcelable(Date.class.getClassLoader());
    this.endDate =   (Date) in.readParcelable(Date.class.getClassLoader());
  }
}

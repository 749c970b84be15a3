package app.selfupdate;

// MediaFormatProvider — marker interface for a media format provider.
public interface MediaFormatProvider {}

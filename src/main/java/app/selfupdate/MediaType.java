package app.selfupdate;

/**
 * mValue is the number tied to each media type. Media kinds sent in the upload events go as their
 * lowercase string value.
 */
public enum MediaType implements ValueSource {
  AUDIO(1),
  VIDEO(2, "video"),
  MIXED(3),
  IMAGE("image");

  public int mValue;

  private String mStringValue;

  MediaType(int value) {
    this.mValue = value;
  }

  MediaType(String value) {
    mStringValue = value;
  }

  MediaType(int value, String stringValue) {
    this.mValue = value;
    mStringValue = stringValue;
  }

  public final Object getValue() {
    return mStringValue;
  }
}

package app.selfupdate;

/**
 * Media kind sent in the upload events as its lowercase string value.
 */
public enum MediaType implements ValueSource {
  IMAGE("image"),
  VIDEO("video");

  private String mValue;

  MediaType(String value) {
    mValue = value;
  }

  public final Object getValue() {
    return mValue;
  }
}

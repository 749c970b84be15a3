package app.selfupdate;

/**
 * mValue is the number tied to each media type.
 */
public enum MediaType {
  AUDIO(1),
  VIDEO(2),
  MIXED(3);

  public int mValue;

  MediaType(int value) {
    this.mValue = value;
  }
}

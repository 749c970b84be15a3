/*
 * Size, pixel format and name of a GlTexture; the same object serves as its key in TextureSource
 * maps.
 */
package app.selfupdate;

public final class TextureInfo {
  public final int format;
  public final String name;
  public int height;
  public int width;

  public TextureInfo(int width, int height, int format, String name) {
    this.width = width;
    this.height = height;
    this.format = format;
    this.name = name;
  }
}

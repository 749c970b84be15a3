/*
 * Mutable settings for a GlTexture. Defaults are target 3553 (GL_TEXTURE_2D), linear min and mag
 * filtering, and clamp-to-edge wrapping on both axes.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;

public final class TextureBuilder {
  public int format;
  public int height;
  public int width;
  public Bitmap bitmap;
  public ByteBuffer buffer;
  public int target;
  public final SparseIntArray texParams;
  public int textureId;
  public String name;

  public void setTexParam(int key, int value) {
    // A repeated key overwrites the earlier value, so callers can replace the defaults.
    texParams.put(key, value);
  }

  public TextureBuilder(String name) {
    target = 3553;
    texParams = new SparseIntArray();
    texParams.put(10241, 9729);
    texParams.put(10240, 9729);
    texParams.put(10242, 33071);
    texParams.put(10243, 33071);
    // -1 tells GlTexture to generate a new texture name.
    textureId = -1;
    this.name = name;
  }
}

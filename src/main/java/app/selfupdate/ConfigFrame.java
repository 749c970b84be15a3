/*
 * Owns a copy of a codec config frame's remaining bytes plus the three ints given with it,
 * independent of later changes to the source buffer.
 */
package app.selfupdate;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ConfigFrame {
  public final int count;
  public final int flags;
  public final int index;
  public final int size;
  public final ByteBuffer buffer;

  public ConfigFrame(ByteBuffer src, int index, int flags, int count2) {
    ByteBuffer copy;
    if (src.isDirect()) {
      copy = ByteBuffer.allocateDirect(src.remaining());
    } else {
      copy = ByteBuffer.allocate(src.remaining());
    }
    copy.put(src.asReadOnlyBuffer());
    ((Buffer) copy).position(0);
    copy.order(src.order());
    this.buffer = copy;
    this.size = src.remaining();
    this.index = index;
    this.flags = flags;
    this.count = count2;
  }
}

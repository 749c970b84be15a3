/*
 * Copies a list of byte arrays into a MediaFormat as codec-specific data entries.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class CsdUtil {
    // 依次写入 csd-0、csd-1 … 编解码器专用数据
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element must be a byte[] or the cast throws ClassCastException; ByteBuffer.wrap
            // shares the array rather than copying it, and an empty list sets nothing.
            mediaFormat.setByteBuffer(StringUtils2.concat("csd-", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }
}

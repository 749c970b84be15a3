package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Both hash methods share one digest and are synchronized on the class, so one call's
 * reset/update/digest sequence cannot interleave with another's.
 */
public final class CacheKeys {
  /** Shared MD5 digest instance; only used from synchronized methods. */
  private static final MessageDigest md5Digest;

  static {
    try {
      md5Digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this is not expected to throw.
      throw new AssertionError(e);
    }
  }

  private CacheKeys() {}

  /**
   * Returns a 4-byte integer representing the given string by first calculating the string's MD5
   * hash, and then retaining only the first 4 bytes.
   */
  public static synchronized int hashToInt(String value) {
    // A null value returns 0, which a real string can also hash to.
    if (value == null) {
      return 0;
    } else {
      MessageDigest md5 = md5Digest;
      md5.reset();
      // getBytes uses the platform default charset, so the hash depends on it.
      md5.update(value.getBytes());
      byte[] bytes = md5.digest();
      int num = 0;
      for (int i = 0; i < 4; i++) {
        num <<= 8;
        // Bytes are signed, so a negative byte borrows from the higher bits. For first bytes 0x01,
        // 0xFF the result is 256 + (-1) = 255, not 0x01FF = 511.
        num += bytes[i];
      }
      return num;
    }
  }

  /** Returns a 32-character hexadecimal string representing the MD5 (16 bytes) of the given string. */
  public static synchronized String md5Hex(String value) {
    // A null value makes getBytes throw NullPointerException.
    MessageDigest md5 = md5Digest;
    md5.reset();
    md5.update(value.getBytes());
    byte[] bytes = md5.digest();
    StringBuilder builder = new StringBuilder();
    for (byte b : bytes) {
      // Single-digit values are left-padded: 0x0A gives "a", written as "0a".
      String seg = Integer.toHexString(b & 0xff);
      if (seg.length() == 1) {
        builder.append('0');
      }
      builder.append(seg);
    }
    return builder.toString();
  }

  /**
   * Adds the model id and experiment fields to the marker when model info is set; each field is
   * skipped when null.
   */
  public static void annotateMarker(
      int markerId, QuickPerformanceLogger qpl, AtomicReference<ModelInfo> ref) {
    ModelInfo info = ref.get();
    if (info != null) {
      String modelId = info.modelId;
      FeatureGroup experimentInfo = info.experimentInfo;
      if (modelId != null) {
        qpl.markerAnnotate(markerId, "model_id", modelId);
      }
      if (experimentInfo != null) {
        String id = experimentInfo.experimentId;
        qpl.markerAnnotate(markerId, StringConstants.get(159), id);
        qpl.markerAnnotate(markerId, "experiment_phase", experimentInfo.phase);
      }
    }
  }
}

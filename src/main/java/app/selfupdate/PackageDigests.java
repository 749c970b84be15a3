/*
 * Computes hex digests of the installed APK, and optionally of one bundled asset, once in the
 * constructor, then serves them by integer key. The APK is read once and fed to three
 * MessageDigests named through DigestAlgorithms, stored under keys 10003 to 10005. The asset
 * digest is stored under 10010 only when scope matches INCLUDE_ASSET and a non-empty asset name is
 * given. Any failure is reported and keeps the digests already stored, so getDigest returns null
 * for the missing ones.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.HashMap;

public final class PackageDigests {
   public static PackageDigests instance;
   public final HashMap digests = new HashMap();

   public PackageDigests(Context context, DigestScope scope, String assetName) {
      BufferedInputStream apkStream = null;
      try {
         // Hash the installed APK with three algorithms in a single pass.
         try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            File file = new File(packageInfo.applicationInfo.publicSourceDir);
            apkStream = new BufferedInputStream(new FileInputStream(file), 1024);
            MessageDigest firstDigest = MessageDigest.getInstance(DigestAlgorithms.nameOf(AbrState.VALUE_12));
            MessageDigest secondDigest = MessageDigest.getInstance(DigestAlgorithms.nameOf(AbrState.VALUE_1));
            MessageDigest thirdDigest = MessageDigest.getInstance(DigestAlgorithms.nameOf(AbrState.VALUE_0));
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. A zero-length read is skipped rather than treated
            // as the end.
            do {
               read = apkStream.read(buffer);
               if (read > 0) {
                  firstDigest.update(buffer, 0, read);
                  secondDigest.update(buffer, 0, read);
                  thirdDigest.update(buffer, 0, read);
               }
            } while (read != -1);

            this.digests.put(10003, toHex(firstDigest.digest()));
            this.digests.put(10004, toHex(secondDigest.digest()));
            this.digests.put(10005, toHex(thirdDigest.digest()));
         } finally {
            if (apkStream != null) {
               apkStream.close();
            }
         }

         // Scopes are compared by their value field, not by identity.
         if (scope.value != DigestScope.INCLUDE_ASSET.value || assetName == null || assetName.isEmpty()) {
            return;
         }

         BufferedInputStream assetStream = new BufferedInputStream(context.getAssets().open(assetName), 1024);
         try {
            MessageDigest assetDigest = MessageDigest.getInstance(DigestAlgorithms.nameOf(AbrState.VALUE_12));
            byte[] buffer = new byte[1024];
            int read;
            do {
               read = assetStream.read(buffer);
               if (read > 0) {
                  assetDigest.update(buffer, 0, read);
               }
            } while (read != -1);

            this.digests.put(10010, toHex(assetDigest.digest()));
         } catch (Throwable e) {
            // Closes the asset stream before rethrowing, so the outer handler reports the original
            // error; any error from close itself is dropped.
            try {
               assetStream.close();
            } catch (Throwable ignored) {
            }
            throw e;
         }

         assetStream.close();
      } catch (Throwable e) {
         ErrorReporter.report(e);
      }
   }

   private static String toHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder();
      byte[] data = bytes;
      int index = 0;

      for(int length = bytes.length; index < length; ++index) {
         // %02x on a byte prints two lowercase hex digits using the unsigned value: byte -1 gives
         // "ff" and 10 gives "0a".
         builder.append(String.format("%02x", data[index]));
      }

      return builder.toString();
   }

   public final String getDigest(int key) {
      String digest = (String)this.digests.get(key);
      return digest != null ? digest : null;
   }
}

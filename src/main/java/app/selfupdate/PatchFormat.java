/*
 * Maps a patch format tag to its name: 1 gives ZIPDIFF and any other value gives BSDIFF.
 */
package app.selfupdate;

public final class PatchFormat {
   public static final String getPatchFormatName(Integer formatTag) {
      String name;
      if (1 - formatTag != 0) {
         name = "BSDIFF";
      } else {
         name = "ZIPDIFF";
      }

      return name;
   }
}

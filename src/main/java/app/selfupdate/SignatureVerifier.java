/*
 * Decides whether a downloaded APK may replace the installed package by comparing signing
 * certificates. It reads the signatures of the installed package named in the release info and of
 * the archive at the operation's local file. It accepts when nothing is installed, or when both
 * sets have equal size and every installed signature appears in the archive.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureVerifier implements SignatureChecker {
   private final Context context;

   public SignatureVerifier(Context context) {
      this.context = context;
   }

   @Override
   public final boolean check(Operation operation) {
      Context context = this.context;
      String packageName = operation.releaseInfo.packageName;
      PackageManager packageManager = context.getPackageManager();
      Signature[] installedSignatures;

      try {
         // Flag 64 is PackageManager.GET_SIGNATURES; a package that is not installed raises
         // NameNotFoundException, which is treated as having no signatures.
         installedSignatures = packageManager.getPackageInfo(packageName, 64).signatures;
      } catch (PackageManager.NameNotFoundException e) {
         installedSignatures = null;
      }

      // Nothing installed to compare against
      if (installedSignatures == null) {
         return true;
      } else {
         String path = operation.localFile.getPath();
         PackageInfo archiveInfo = this.context.getPackageManager().getPackageArchiveInfo(path, 64);
         Signature[] archiveSignatures;
         if (archiveInfo != null) {
            archiveSignatures = archiveInfo.signatures;
         } else {
            archiveSignatures = null;
         }

         // An empty installed set, an unreadable archive or an archive without signatures throws
         // instead of returning a result.
         if (installedSignatures.length != 0 && archiveSignatures != null && archiveSignatures.length != 0) {
            // Equal lengths plus every installed signature found means the sets match when neither
            // holds duplicates; for example installed {A,B} passes against {B,A} but fails against
            // {A,C} on B.
            if (installedSignatures.length != archiveSignatures.length) {
               return false;
            } else {
               // Every installed signature must also be present on the downloaded APK
               for (Signature installedSignature : installedSignatures) {
                  boolean found = false;
                  for (Signature archiveSignature : archiveSignatures) {
                     if (archiveSignature.toCharsString().equals(installedSignature.toCharsString())) {
                        found = true;
                        break;
                     }
                  }

                  if (!found) {
                     return false;
                  }
               }

               return true;
            }
         } else {
            throw new RuntimeException("Apps should have valid signatures.");
         }
      }
   }
}

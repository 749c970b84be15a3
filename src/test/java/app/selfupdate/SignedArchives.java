/*
 * A Robolectric shadow of the package manager that answers archive lookups by content. apk builds
 * a small zip and records its package, version and signer under the SHA-256 of its bytes.
 * getPackageArchiveInfo hashes the file at the given path and, on a match, returns a copy of the
 * record. The registry is static, so an archive made in one test stays readable in later ones in
 * the same process.
 */
package app.selfupdate;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Test stand-in for the platform's reading of an APK archive, whose signatures Robolectric can't
 * collect: the archives made here read, wherever they are stored, as the package, version and
 * signer they were made with; any other file is read as Robolectric reads it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedArchives extends ShadowApplicationPackageManager {
    /**
     * Keyed by the Base64 SHA-256 of the whole archive; concurrent, so lookups from other threads
     * see entries put by the test thread.
     */
    private static final Map<String, PackageInfo> ARCHIVES = new ConcurrentHashMap<>();

    /** A zip archive of the package at that version, signed by the signer. */
    public static byte[] apk(String packageName, int versionCode, String versionName, Signature signer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // Writing the package, version and signer into the entry makes archives made with
            // different values differ in bytes, and so in digest.
            zip.write((packageName + versionCode + signer.toCharsString()).getBytes());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.signatures = new Signature[]{signer};
        // The digest is taken after try-with-resources has closed the zip, which writes its
        // central directory; hashing the bytes before that would never match the file read back.
        ARCHIVES.put(digest(bytes.toByteArray()), info);
        return bytes.toByteArray();
    }

    private static String digest(byte[] data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        try {
            PackageInfo made = ARCHIVES.get(digest(Files.readAllBytes(Paths.get(archiveFilePath))));
            if (made != null) {
                PackageInfo info = new PackageInfo();
                info.packageName = made.packageName;
                info.versionCode = made.versionCode;
                info.versionName = made.versionName;
                // A new PackageInfo with a cloned signature array keeps callers that change the
                // result from altering the registered record.
                info.signatures = made.signatures.clone();
                return info;
            }
        } catch (IOException e) {
            // an unreadable file is read as Robolectric reads it
        }
        return super.getPackageArchiveInfo(archiveFilePath, flags);
    }
}

/*
 * Opens the APK as a verifying JarFile, reads each signable entry to its end, and compares every
 * entry's certificates with those of the first entry. Any unsigned entry, any mismatch, or any
 * read or verification error returns false.
 */
package app.selfupdate;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Signature check without the package manager: every entry of the downloaded APK outside
 * META-INF must be signed, and all by the same certificates.
 */
public final class LegacySignatureChecker implements SignatureChecker {
    @Override
    public final boolean check(Operation operation) {
        byte[] buffer = new byte[8192];
        Certificate[] expected = null;
        // The true flag turns on verification, so a tampered entry surfaces as a SecurityException
        // while it is read.
        try (JarFile jar = new JarFile(operation.localFile, true)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Directories and META-INF entries are skipped because the signature files there
                // are not themselves signed entries.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // Certificates are known only once the entry has been read to its end
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                    }
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null || certificates.length == 0) {
                    return false;
                }
                if (expected == null) {
                    expected = certificates;
                } else if (!Arrays.equals(expected, certificates)) {
                    return false;
                }
            }
            // An APK with no entries outside META-INF returns false.
            return expected != null;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}

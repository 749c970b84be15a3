package com.facebook.common.patch.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.selfupdate.ApkPatcher;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The APK patcher rebuilds the new file from the old one and a bsdiff 4 patch.
 */
public class BsdiffNativeLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] bzip2(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream stream = new BZip2CompressorOutputStream(out)) {
            stream.write(data);
        }
        return out.toByteArray();
    }

    private static void offt(ByteArrayOutputStream out, long value) {
        long magnitude = Math.abs(value);
        for (int i = 0; i < 8; i++) {
            int b = (int) (magnitude >>> (8 * i)) & 0xFF;
            out.write(i == 7 && value < 0 ? b | 0x80 : b);
        }
    }

    @Test
    public void patchAddsDiffBytesToOldAndCopiesExtraBytes() throws IOException {
        byte[] oldBytes = "abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] newBytes = "abcxefXYZ".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream control = new ByteArrayOutputStream();
        offt(control, 6);
        offt(control, 3);
        offt(control, 0);
        byte[] diff = new byte[6];
        for (int i = 0; i < 6; i++) {
            diff[i] = (byte) (newBytes[i] - oldBytes[i]);
        }
        byte[] ctrlBlock = bzip2(control.toByteArray());
        byte[] diffBlock = bzip2(diff);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        patch.write("BSDIFF40".getBytes(StandardCharsets.US_ASCII));
        offt(patch, ctrlBlock.length);
        offt(patch, diffBlock.length);
        offt(patch, newBytes.length);
        patch.write(ctrlBlock);
        patch.write(diffBlock);
        patch.write(bzip2("XYZ".getBytes(StandardCharsets.US_ASCII)));

        File oldFile = folder.newFile("old.apk");
        File patchFile = folder.newFile("diff.patch");
        File newFile = new File(folder.getRoot(), "new.apk");
        Files.write(oldFile.toPath(), oldBytes);
        Files.write(patchFile.toPath(), patch.toByteArray());

        new ApkPatcher(new BsdiffNativeLibrary()).patch(oldFile, patchFile, newFile);

        assertArrayEquals(newBytes, Files.readAllBytes(newFile.toPath()));
    }

    @Test
    public void patchWithoutBsdiffHeaderFails() throws IOException {
        File oldFile = folder.newFile("old.apk");
        File patchFile = folder.newFile("diff.patch");
        Files.write(patchFile.toPath(), new byte[40]);

        assertThrows(IOException.class,
                () -> new ApkPatcher(new BsdiffNativeLibrary()).patch(oldFile, patchFile, new File(folder.getRoot(), "new.apk")));
    }
}

// Stands in for com.facebook.common.patch.core.BsdiffNativeLibrary (native bspatch library): applies a bsdiff patch to a file.
package com.facebook.common.patch.core;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Applies a patch in the bsdiff 4 format ("BSDIFF40": a 32-byte header, then bzip2-compressed
 * control, diff and extra blocks) to an old file, writing the new file.
 */
public class BsdiffNativeLibrary {

    private static final byte[] MAGIC = {'B', 'S', 'D', 'I', 'F', 'F', '4', '0'};

    /**
     * Writes newFile from oldFile and the patch. Throws IOException when the patch is not a
     * bsdiff 4 patch or does not fit the files.
     */
    public void patch(File oldFile, File patchFile, File newFile) throws IOException {
        byte[] old = Files.readAllBytes(oldFile.toPath());
        byte[] patch = Files.readAllBytes(patchFile.toPath());
        if (patch.length < 32 || !Arrays.equals(Arrays.copyOf(patch, 8), MAGIC)) {
            throw new IOException("Not a bsdiff 4 patch: " + patchFile);
        }
        long ctrlLength = offtin(patch, 8);
        long diffLength = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLength < 0 || diffLength < 0 || newSize < 0 || newSize > Integer.MAX_VALUE
                || 32 + ctrlLength + diffLength > patch.length) {
            throw new IOException("Corrupt bsdiff header: " + patchFile);
        }
        int diffStart = 32 + (int) ctrlLength;
        int extraStart = diffStart + (int) diffLength;
        byte[] out = new byte[(int) newSize];
        try (DataInputStream ctrl = block(patch, 32, (int) ctrlLength);
                DataInputStream diff = block(patch, diffStart, (int) diffLength);
                DataInputStream extra = block(patch, extraStart, patch.length - extraStart)) {
            byte[] number = new byte[8];
            int oldPos = 0;
            int newPos = 0;
            while (newPos < out.length) {
                long[] control = new long[3];
                for (int i = 0; i < 3; i++) {
                    ctrl.readFully(number);
                    control[i] = offtin(number, 0);
                }
                // Bytes added to the old file's bytes.
                if (control[0] < 0 || newPos + control[0] > out.length) {
                    throw new IOException("Corrupt bsdiff patch: " + patchFile);
                }
                diff.readFully(out, newPos, (int) control[0]);
                for (int i = 0; i < control[0]; i++) {
                    if (oldPos + i >= 0 && oldPos + i < old.length) {
                        out[newPos + i] += old[oldPos + i];
                    }
                }
                newPos += (int) control[0];
                oldPos += (int) control[0];
                // Bytes copied as they are.
                if (control[1] < 0 || newPos + control[1] > out.length) {
                    throw new IOException("Corrupt bsdiff patch: " + patchFile);
                }
                extra.readFully(out, newPos, (int) control[1]);
                newPos += (int) control[1];
                oldPos += (int) control[2];
            }
        }
        try (OutputStream stream = new FileOutputStream(newFile)) {
            stream.write(out);
        }
    }

    private static DataInputStream block(byte[] patch, int offset, int length) throws IOException {
        InputStream raw = new ByteArrayInputStream(patch, offset, length);
        return new DataInputStream(new BZip2CompressorInputStream(raw));
    }

    /** A bsdiff number: 8 bytes little-endian, the top bit of the last byte the sign. */
    private static long offtin(byte[] buf, int offset) {
        long value = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            value = (value << 8) | (buf[offset + i] & 0xFF);
        }
        return (buf[offset + 7] & 0x80) != 0 ? -value : value;
    }
}

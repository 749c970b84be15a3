package com.facebook.photos.upload.operation;

import X.UploadOperationType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * One media upload: its waterfall id (the key it is logged and kept under), what kind of upload it
 * is, and whether it is posted optimistically. It can be written to a file and read back.
 */
public class UploadOperation {

    public final String waterfallId;
    public final UploadOperationType uploadType;
    public final boolean isOptimistic;

    public UploadOperation(String waterfallId, UploadOperationType uploadType, boolean isOptimistic) {
        this.waterfallId = waterfallId;
        this.uploadType = uploadType;
        this.isOptimistic = isOptimistic;
    }

    /** Writes the operation to the file, in place of what it held. */
    public void writeToFile(File file) {
        Properties values = new Properties();
        values.setProperty("waterfall_id", waterfallId);
        if (uploadType != null) {
            values.setProperty("upload_type", uploadType.name());
        }
        values.setProperty("is_optimistic", Boolean.toString(isOptimistic));
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write upload operation " + waterfallId, e);
        }
    }

    /** The operation written to the file, or null when there is none. */
    public static UploadOperation readFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            return null;
        }
        String type = values.getProperty("upload_type");
        return new UploadOperation(values.getProperty("waterfall_id"),
                type == null ? null : UploadOperationType.valueOf(type),
                Boolean.parseBoolean(values.getProperty("is_optimistic")));
    }
}

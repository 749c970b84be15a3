package com.facebook.photos.upload.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.UploadOperationType;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.facebook.photos.upload.operation.UploadOperation;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An upload operation kept by the crash monitor reads back as it was written. */
@RunWith(RobolectricTestRunner.class)
public class UploadCrashMonitorTest {

    @Test
    public void recordedOperationReadsBack() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        UploadCrashMonitor monitor = (UploadCrashMonitor) ServiceLocator.get(40992, injector);
        UploadCrashMonitor.recordOperation(monitor, new UploadOperation("w1", UploadOperationType.VIDEO_UPLOAD, true));

        File file = UploadCrashMonitor.getOperationFile(monitor, "w1", "_upload_operation");
        UploadOperation read = UploadOperation.readFromFile(file);
        assertEquals("w1", read.waterfallId);
        assertEquals(UploadOperationType.VIDEO_UPLOAD, read.uploadType);
        assertTrue(read.isOptimistic);
        assertNull(UploadOperation.readFromFile(new File(file.getParentFile(), "none")));
    }
}

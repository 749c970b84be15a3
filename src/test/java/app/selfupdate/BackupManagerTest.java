/*
 * Tests the upload backup cleanup and the orphan download cleaner. Backup files are made in the
 * real backup directory with chosen ages, and the cleaners are run either through the
 * application's start or directly with a BackupManager built for the test. Because the start's
 * first cleanup runs on the shared BackupManager executor, setUp waits on that executor before any
 * file is made. The orphan tests save an operation through one UpdateTaskManager and build a
 * second over the same storage and preferences, so the cleaner sees only what was persisted.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContextMetadata;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * At start the upload backups are cleaned on the backup thread, by free space, total size
 * and age; the orphan cleaner deletes downloads that no operation uses.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupManagerTest {
    private Context context;
    private File dir;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The directory may not exist yet on a fresh emulated file system, so it is created before
        // files are written into it.
        dir = BackupManager.getBackupDirectoryInstance(context);
        dir.mkdirs();
        // the cleanup of the start (the first of the process) is over
        BackupManager.executor.submit(() -> null).get();
    }

    /**
     * Writes a 1000-byte backup file and moves its modification time back by ageMs, which is how
     * the cleaners judge age.
     */
    private File backup(String name, long ageMs) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[1000]);
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    private static BackupManager manager(int minFreeSpaceMb, double spaceRatio) {
        // Only the free-space minimum and the space ratio vary between tests; the other
        // constructor arguments are fixed as shown.
        return new BackupManager(100, 0.5, minFreeSpaceMb, spaceRatio, null, System::currentTimeMillis);
    }

    @Test
    public void startRemovesOldBackups() throws Exception {
        // Three days old against one hour old, so the start's age cleanup removes only the first
        // file.
        File expired = backup("a", 3 * 86400000L);
        File recent = backup("b", 3600000L);
        // a new process cleans once more
        BackupManager.cleanupStarted = false;
        ((Application) context).onCreate();
        // Waiting on a no-op task submitted after onCreate lets the start's cleanup finish before
        // the files are checked.
        BackupManager.executor.submit(() -> null).get();
        assertFalse(expired.exists());
        assertTrue(recent.exists());
        // The deletion is also logged, with the deleted file's path as the event's name field.
        assertEquals(expired.getPath(), EventLog.last("media_upload_backup_delete").get("backup_file_deleted_name"));
    }

    @Test
    public void totalOverCapDeletesOldestFirst() throws Exception {
        File older = backup("b", 2000);
        File newest = backup("c", 1000);
        // a cap of 1500 bytes keeps only the newest file
        new SpaceStrategyCleaner(new BackupFileDeleter(manager(0, 1)), 1500.0 / dir.getUsableSpace()).clean(dir);
        assertFalse(older.exists());
        assertTrue(newest.exists());
    }

    @Test
    public void lowSpaceDeletesEverythingAndStops() throws Exception {
        File file = backup("a", 0);
        // With the threshold at Integer.MAX_VALUE free space is always below it, so every backup
        // is deleted and clean reports true; with 0 it never is, nothing is touched and it reports
        // false.
        assertTrue(new SpaceRunsOutCleaner(new BackupFileDeleter(manager(0, 1)), Integer.MAX_VALUE).clean(dir));
        assertFalse(file.exists());
        File kept = backup("b", 0);
        assertFalse(new SpaceRunsOutCleaner(new BackupFileDeleter(manager(0, 1)), 0).clean(dir));
        assertTrue(kept.exists());
    }

    @Test
    public void orphanCleanerKeepsFilesInUse() throws Exception {
        // The task manager comes from the app's update components, so its storage and logger are
        // the ones the application uses.
        UpdateTaskManager taskManager = new UpdateComponents(new UpdateEnvironment(ServiceLocator.get(context))).getTaskManager();
        File downloads = UpdateStorage.getDownloadDirectory(taskManager.storage);
        File used = new File(downloads, "temp_1.apk");
        File orphan = new File(downloads, "temp_2.apk");
        Files.write(used.toPath(), new byte[1]);
        Files.write(orphan.toPath(), new byte[1]);
        ReleaseInfo release = new ReleaseInfo("app.selfupdate", 2, "http://127.0.0.1/a.apk", null, null, -1L, false,
                null, null, null, null, null, 1L, -1L, -1L, null, null, null, new ArrayList<>(),
                new SocialContextMetadata(-1L, new ArrayList<>()));
        OperationBuilder builder = new OperationBuilder(taskManager.createOperation(release, null, false).getOperation());
        builder.localFile = used;
        taskManager.save(builder.build());
        // A second manager over the same storage and the same preferences file reads the saved
        // operation back, so the cleaner works only from persisted state.
        UpdateTaskManager reloaded = new UpdateTaskManager(context, null, null, null, null, null, null,
                taskManager.logger, null, taskManager.storage, context.getSharedPreferences("appupdate_preferences", 0),
                null, null, null, 1, false, null);

        // The cleaner is a Runnable; joining the thread makes its deletions finish before the
        // assertions.
        Thread cleaner = new Thread(new OrphanFileCleaner(taskManager.storage, taskManager.logger, reloaded));
        cleaner.start();
        cleaner.join();
        assertTrue(used.exists());
        assertFalse(orphan.exists());
        // Cleaning keeps the operation itself; only the unreferenced file is removed.
        assertEquals(1, reloaded.getOperations().size());
    }

    @Test
    public void orphanCleanerKeepsADiffWaitingForItsPatch() throws Exception {
        UpdateTaskManager taskManager = new UpdateComponents(new UpdateEnvironment(ServiceLocator.get(context))).getTaskManager();
        File diff = new File(UpdateStorage.getDownloadDirectory(taskManager.storage), "temp_1.patch");
        Files.write(diff.toPath(), new byte[1]);
        ReleaseInfo release = new ReleaseInfo("app.selfupdate", 2, "http://127.0.0.1/a.apk", "http://127.0.0.1/a.patch", null,
                -1L, false, null, null, null, null, null, 1L, -1L, -1L, null, null, null, new ArrayList<>(),
                new SocialContextMetadata(-1L, new ArrayList<>()));
        OperationBuilder builder = new OperationBuilder(taskManager.createOperation(release, null, false).getOperation());
        // The operation refers to the patch only as its diff download file, with no local APK, and
        // that alone keeps the file.
        builder.localDiffDownloadFile = diff;
        taskManager.save(builder.build());
        UpdateTaskManager reloaded = new UpdateTaskManager(context, null, null, null, null, null, null,
                taskManager.logger, null, taskManager.storage, context.getSharedPreferences("appupdate_preferences", 0),
                null, null, null, 1, false, null);

        Thread cleaner = new Thread(new OrphanFileCleaner(taskManager.storage, taskManager.logger, reloaded));
        cleaner.start();
        cleaner.join();
        assertTrue(diff.exists());
    }
}

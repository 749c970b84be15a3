/*
 * Builds the start-time initializers and puts them in run order. Calling list already creates the
 * objects and registers the APK scan manager's class lookup, while each wrapped lambda does its
 * work only when that initializer is run. The ordering pass is stable: initializers with no
 * dependency go to the front in their relative order, and dependent ones follow in their original
 * order.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-update initializers that the application runs at start.
 */
public final class SelfUpdateInitializers {
    /**
     * The start-time initializers, in the order to run them: those that wait for nothing first,
     * then those that wait for the config ({@link InitDependency#MOBILE_CONFIG_INIT}). The update
     * check runs on the background executor, the cleanup of old upload backups on the backup
     * thread.
     */
    public static List<Initializable> list(Injector injector) {
        List<Initializable> all = new ArrayList<>();
        all.add(new APKScanPostUpgradeLogger(injector));
        all.add(new InAppUpdatePostUpgradeLogger(injector));
        // The class lookup below answers every owner with this one instance, so a lookup of
        // SelfApkUpdateManager by class gets the object that runs as the initializer; calling list
        // again replaces it with a new manager.
        SelfApkUpdateManager apkScan = new SelfApkUpdateManager(injector);
        // The install service of the scan's notification reads the session of this scan
        ServiceLocator.registerType(SelfApkUpdateManager.class, owner -> apkScan);
        all.add(apkScan);
        all.add(() -> startBackupCleanup(injector));
        all.add(() -> NewsFeedServices.preloadStoredFeed(injector));
        all.add(() -> FeedCacheServices.start(injector));
        all.add(() -> NewsFeedPostState.start(injector));
        // Running this initializer only submits the task; the check itself runs later on the
        // executor's thread, with a fresh SelfUpdateChecker.
        all.add(() -> ExecutorModule.getExecutorService(injector)
                .execute(() -> new SelfUpdateChecker(injector).checkForUpdate(null)));
        all.addAll(PlatformServices.initializers(injector));
        all.addAll(LanguagePackServices.initializers(injector));
        List<Initializable> ordered = new ArrayList<>();
        for (Initializable initializer : all) {
            // Lambdas and every other entry that is not a DependentInitializer count as having no
            // dependency, so they land in the first pass.
            if (!(initializer instanceof DependentInitializer)
                    || ((DependentInitializer) initializer).getDependencyId() == InitDependency.NO_DEPENDENCY) {
                ordered.add(initializer);
            }
        }
        for (Initializable initializer : all) {
            // contains uses equals, so an entry equal to one already placed is skipped and the
            // rest keep list order.
            if (!ordered.contains(initializer)) {
                ordered.add(initializer);
            }
        }
        return ordered;
    }

    /**
     * Cleans the upload backups once a process, on the backup thread, with the limits the app
     * ships: a backup is made of a file under {@code upload_backup.max_size_mb} MB (and
     * {@code upload_backup.max_space_ratio} of the free space); the oldest go while all of them
     * take more than {@code upload_backup.total_space_ratio} of the free space, all go when less
     * than {@code upload_backup.min_free_space_mb} MB is free, and any older than two days.
     */
    private static void startBackupCleanup(Injector injector) {
        AppConfigStore config = AppConfigStore.getInstance();
        // Missing keys fall back to 0 and "0"; the ratios are stored as text and parsed here, so a
        // non-numeric value throws NumberFormatException when this initializer runs.
        BackupManager manager = new BackupManager(config.getInt("upload_backup.max_size_mb", 0),
                Double.parseDouble(config.getText("upload_backup.max_space_ratio", "0")),
                config.getInt("upload_backup.min_free_space_mb", 0),
                Double.parseDouble(config.getText("upload_backup.total_space_ratio", "0")),
                null, System::currentTimeMillis);
        BackupManager.runOnBackupThread(manager, new BackupCleanupTask(manager, ContextProvider.get(injector)));
    }
}

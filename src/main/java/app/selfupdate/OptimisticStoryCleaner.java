/*
 * Schedules deletion of temporary files left from a story upload. For each media param whose path
 * contains the deferred-delete marker, it submits a TempFileDeleter to the upload executor, which
 * asks a FileChecker before removing the file. A story without publish params is skipped entirely.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.composer.publish.api.model.MediaPostParam;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.google.common.collect.ImmutableCollection;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class OptimisticStoryCleaner {
  private ScopeState injector;

  public OptimisticStoryCleaner(Injector injector) {
    this.injector = new ScopeState(2, injector);
  }

  public final void deleteDeferredMedia(StoryUploadOptimisticModel storyUploadOptimisticModel) {
    PublishPostParams publishPostParams = storyUploadOptimisticModel.A00;
    if (publishPostParams != null) {
      Iterator it = ((ImmutableCollection) publishPostParams.A0u).iterator();
      while (it.hasNext()) {
        String path = ((MediaPostParam) it.next()).A0F;
        // Null or empty paths are skipped, and only paths carrying the deferred-delete marker are
        // deleted.
        if (!TextUtils.isEmpty(path) && path.contains("_defer_delete")) {
          ScopeState scopeState = injector;
          // Both services are looked up again for every matching path; the executor runs the
          // deletion later, off the calling thread.
          ExecutorService executor = (UploadExecutor) ServiceLocator.get(1, 34267, scopeState);
          FileChecker fileChecker = (FileChecker) ServiceLocator.get(0, 33647, scopeState);
          executor.execute(new TempFileDeleter(path, fileChecker));
        }
      }
    }
  }
}

/*
 * Starts a fresh PhotoLoadTask for the given view on AsyncTask's shared thread pool, storing it in
 * view.loadTask first so the view holds the running task.
 */
package app.selfupdate;

import android.os.AsyncTask;

public final class PhotoLoadRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.spherical.photo.fbspecific.Photo360View$1";
    public final PhotoViewBase view;
    @Override
    public final void run() {
        this.view.loadTask = new PhotoLoadTask(this.view);
        this.view.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
    }
    //constructor
    public PhotoLoadRunnable(PhotoViewBase view)
    {
        this.view =view;
    }

}

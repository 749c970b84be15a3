package app.selfupdate;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The map's copyright logo: read from its file in the app's storage, downloaded there from its URL
 * when missing; pending until an attempt to read it ends.
 */
public abstract class CopyrightLogo extends MapOverlay {
    public final String url;
    public final String filePath;
    public Bitmap bitmap;
    public int height;
    public int width;
    /**
     * Starts true; it is volatile, so a change made on one thread is seen on others.
     */
    public volatile boolean pending = true;

    protected CopyrightLogo(Context context, Host map, Projection projection, String url) {
        super(context, map, projection);
        this.url = url;
        this.filePath = context.getFileStreamPath("copyright_logo").getPath();
    }

    /** Sizes the logo to its bitmap. */
    public void prepare() {
        // Reads the bitmap's width, so bitmap must be set before this call or it throws
        // NullPointerException.
        this.width = this.bitmap.getWidth();
    }

    /** Draws the map again with the logo. */
    public abstract void invalidate();
}

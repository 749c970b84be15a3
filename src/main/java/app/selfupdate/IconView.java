package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.facebook.common.callercontext.CallerContext;

/**
 * Image view fed by the image pipeline: an image controller (or a request / URI) says what to
 * show; the hierarchy describes placeholder and scaling.
 */
public class IconView extends BaseImageView {
    private Object hierarchy;
    private ImageController controller;
    private Object request;

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getHierarchy() {
        return hierarchy;
    }

    public void setController(ImageController controller) {
        this.controller = controller;
    }

    /** Shows the image at the URI. */
    public void setImageUri(Uri uri, CallerContext callerContext) {
        setImageURI(uri);
    }

    /** Shows the image the request names. */
    public void setImage(Object imageRequest, CallerContext callerContext) {
        this.request = imageRequest;
    }
}

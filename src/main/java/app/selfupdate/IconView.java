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
public class IconView extends BaseImageView implements ImageRequestView {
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

    /**
     * Shows the image the request names: an image request is fetched through the image loader
     * (service 41222) and shown once decoded, unless another request replaced it meanwhile.
     */
    public void setImage(Object imageRequest, CallerContext callerContext) {
        this.request = imageRequest;
        if (!(imageRequest instanceof ImageRequest)) {
            return;
        }
        ImageDataSource fetch = ((ImageFetcher) ServiceLocator.lookup(-1, 41222, ServiceLocator.get(getContext())))
                .fetchDecodedImage(imageRequest, callerContext);
        fetch.subscribe(new BaseImageSubscriber() {
            @Override
            public void onSuccess(BitmapRef result) {
                if (request == imageRequest && result != null) {
                    setImageBitmap((android.graphics.Bitmap) result.get());
                }
                fetch.close();
            }

            @Override
            public void onFailure(ImageDataSource dataSource) {
                fetch.close();
            }
        }, DefaultExecutorProvider.get());
    }

    @Override
    public void setImageRequest(Object imageRequest) {
        setImage(imageRequest, null);
    }
}

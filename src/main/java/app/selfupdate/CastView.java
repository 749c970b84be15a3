/*
 * A text button that, once bound, launches a viewer activity on the 360 photo's image URI, passing
 * its heading and render mode.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.spherical.photo.model.PhotoVRCastParams;

/**
 * The cast button of a 360 photo: shown for a photo that can be cast to a VR headset, and opens
 * its image in the headset's viewer when tapped.
 */
public final class CastView extends TextView {
    public CastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PhotoVRCastParams cast, String photoId, Integer renderMode) {
        setVisibility(VISIBLE);
        setContentDescription("Cast " + photoId);
        // The listener keeps the params of this bind, and binding again replaces it.
        setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cast.imageUri));
            intent.putExtra("heading", cast.heading);
            // The mode is sent as the name RenderModeNames gives it.
            intent.putExtra("render_mode", RenderModeNames.getName(renderMode));
            // Needed because a View's context need not be an Activity, and with no app handling
            // the intent startActivity throws ActivityNotFoundException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
    }
}

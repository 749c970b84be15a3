/*
 * A horizontal LinearLayout that rebuilds its children from a list of picture URIs.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of friends' profile pictures; totalCount is how many friends there are in all.
 */
public final class ProfilePicturesView extends LinearLayout {
    public int totalCount;

    public ProfilePicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public final void setPictureUris(List<Uri> uris) {
        // Removing all views first makes each call replace the row rather than add to it; an empty
        // list leaves the row empty.
        removeAllViews();
        // Each picture is a square whose side is this dimension, in pixels.
        int size = getResources().getDimensionPixelSize(R.dimen.selfupdate_profile_picture_size);
        for (Uri uri : uris) {
            ImageView picture = new ImageView(getContext());
            picture.setImageURI(uri);
            addView(picture, new LayoutParams(size, size));
        }
    }
}

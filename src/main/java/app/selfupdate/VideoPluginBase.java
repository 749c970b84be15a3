/*
 * A layout host view with a public reference to the RichVideoPlayer it sits on; the reference
 * stays null until it is assigned from outside.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

/** A view over a video player that knows the player it is attached to. */
public class VideoPluginBase extends LayoutHostBase {
    public RichVideoPlayer player;

    public VideoPluginBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

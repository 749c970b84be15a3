/*
 * A TextureView made non-opaque at construction, so unpainted areas show what lies behind it.
 */
package app.selfupdate;

import android.content.Context;
import android.view.TextureView;

/** The native view of an ART drawing: a texture its shadow node paints on. */
public class ArtSurfaceView extends TextureView {
    public ArtSurfaceView(Context context) {
        super(context);
        setOpaque(false);
    }
}

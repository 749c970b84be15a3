/*
 * Hosts a SphereView inflated from a layout resource and passes it frame updates and configuration
 * resets. Each frame sends only yaw and fov to the sphere view; pitch is not used. The overlay
 * callback created here is what MultiPhoto360View.onStop2 passes back to SphereView.load.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SphericalContainerView extends LayoutHostBase implements FrameUpdateListener {
    public final List listeners = new ArrayList();
    public RefreshCallback overlay;
    public SphereView sphereView;

    @Override
    public final void onFrameUpdate(ViewAngles updatedAngles) {
        this.sphereView.updateAngles(updatedAngles.yaw, updatedAngles.fov);
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.sphereView.reset();
    }

    public SphericalContainerView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and sphere setup
        // happen once.
        this(context, null);
    }

    public SphericalContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SphericalContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(2132410982);
        this.sphereView = (SphereView) findChild(2131365210);
        this.sphereView.init();
        this.overlay = new RefreshCallback(this);
    }
}

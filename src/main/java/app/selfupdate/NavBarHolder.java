/*
 * apply finds or creates the bar, records it in view, and posts a WhiteChromeNavBarUpdater that
 * carries the config and the fragment.
 */
package app.selfupdate;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Puts a screen's navigation bar up from a config (service 24607): the bar is a
 * {@link NavBarView} across the top of the fragment's activity, made on first use, and each config
 * rebuilds it on the UI thread.
 */
public class NavBarHolder implements NavBarConfigurator {
    /** The bar this holder last set up. */
    public NavBarView view;

    @Override
    public void apply(NavBarBadgeConfig config, Fragment fragment) {
        Activity activity = fragment.A0t();
        // When fragment.A0t() gives null, the call returns at once and leaves view unchanged.
        if (activity == null) {
            return;
        }
        // Looking the bar up by id first means repeated calls reuse one bar per activity instead
        // of adding new ones.
        NavBarView bar = (NavBarView) activity.findViewById(R.id.white_chrome_nav_bar);
        if (bar == null) {
            bar = new NavBarView(activity);
            bar.setId(R.id.white_chrome_nav_bar);
            // Density must be set up before Density.scale is read. The height is 56 times the
            // scale, so a scale of 3.0 gives 168 pixels.
            Density.init(activity.getResources());
            FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * Density.scale), Gravity.TOP);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar, params);
        }
        // view is assigned before the post, so the holder already refers to the new bar when the
        // posted updater runs.
        this.view = bar;
        // The rebuild runs later from the bar's message queue, not inside apply.
        bar.post(new WhiteChromeNavBarUpdater(this, config, fragment));
    }
}

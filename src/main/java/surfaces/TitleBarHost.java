/*
 * The interface the step fragments call on their activity to set the title bar's text, custom
 * view, buttons and navigation. It also registers the listener that is told which step fragment
 * shows.
 */
package surfaces;

import android.view.View;

import com.facebook.widget.titlebar.TitleBarButtonSpec;

/** The activity holding the confirmation steps' title bar, as the steps set it up. */
public interface TitleBarHost {
    void refreshTitleBar();

    void replaceTitleBarButton(TitleBarButtonSpec spec);

    void setTitleResource(int titleRes);

    void setTitleText(CharSequence title);

    void setCustomTitle(View view);

    void setNavigationEnabled(boolean enabled);

    void setFragmentListener(FragmentListener listener);
}

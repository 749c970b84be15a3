/*
 * Setters a screen calls on its host's title bar; the title can be given as text or as a string
 * resource id.
 */
package app.selfupdate;

import com.facebook.widget.titlebar.TitleBarButtonSpec;

/** The title bar of the activity a screen is shown in, as the screen sets it up. */
public interface TitleBarController {
    void setTitle(String title);

    void setTitleRes(int titleRes);

    void setSearchHidden(boolean hidden);

    void setButton(TitleBarButtonSpec spec);

    void setButtonClickListener(TitleBarClickListener listener);
}

package app.selfupdate;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/**
 * One tab of a tabbed panel (such as the broadcast effects): it makes and binds its view, names
 * itself, gives its icon, and is told when it is shown or hidden.
 */
public interface Section {
    View createView(ViewGroup parent, String identifier);

    void bindView(View view);

    String getId();

    String getName();

    Uri getUri(boolean isSelected);

    void onShown(View view);

    void onHidden();
}

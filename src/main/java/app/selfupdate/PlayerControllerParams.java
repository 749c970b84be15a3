/*
 * Inflates a plain View whose content description is configValue, under the component name
 * PlayerControllerParams.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;

/** The topic feed header's player controller, with the configuration its experiment gives. */
public final class PlayerControllerParams extends Component {
    public String configValue;

    public PlayerControllerParams() {
        super("PlayerControllerParams");
    }

    @Override
    public Object inflateView(Context context) {
        View controller = new View(context);
        // configValue may still be null here, in which case a null description is set.
        controller.setContentDescription(this.configValue);
        return controller;
    }
}

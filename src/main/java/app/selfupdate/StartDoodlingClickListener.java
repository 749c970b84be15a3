/*
 * Click handler that calls startDoodling on its controller, which publishes the begin event and
 * logs the start.
 */
package app.selfupdate;

import android.view.View;

public final class StartDoodlingClickListener implements View.OnClickListener {
    public final FacecastDoodlesController controller;

    public StartDoodlingClickListener(FacecastDoodlesController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.startDoodling();
    }
}

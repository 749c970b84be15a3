/*
 * Handles clicks on a view by publishing the shared click event to the controller and then logging
 * a click event under the "doodling" name. The logger is fetched through the service locator using
 * the controller's injector.
 */
package app.selfupdate;

import android.view.View;

// Publishes a click event and logs it.
public final class DoodleClickListener implements View.OnClickListener {

  public final FacecastDoodlesController controller;

  @Override
  public final void onClick(View v) {
    // The same static CLICK_EVENT instance is published on every click, and publishing happens
    // before the log call.
    FacecastDoodlesController.publishEvent(this.controller, DoodleEvent.CLICK_EVENT);
    ((AnalyticsLogger)
            ServiceLocator.get(
                    0,
                    17595,
                    this.controller.injector
            ))
            .logEvent(
                    null,
                    EventNames.of(
                            AbrState.CLICK),
                    "doodling",
                    null
            );
  }
  public DoodleClickListener(FacecastDoodlesController controller) {
    this.controller = controller;
  }

}
